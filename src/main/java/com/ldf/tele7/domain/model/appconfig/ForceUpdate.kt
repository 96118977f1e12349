/*
 * Holds a title, a subtitle and a minimum Android version string.
 */
package com.ldf.tele7.domain.model.appconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForceUpdate(
    val title: String,
    val subtitle: String,
    val androidMinVersion: String
)
