package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.JsonClass

/**
 * The texts of the forced-update screen and the oldest Android version still served.
 */
@JsonClass(generateAdapter = true)
data class ForceUpdateServer(
    val title: String,
    val subtitle: String,
    val android: AndroidMinVersion
)
