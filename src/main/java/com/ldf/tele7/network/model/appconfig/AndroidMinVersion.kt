package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Version minimale supportée sur les appareils Android
 */
@JsonClass(generateAdapter = true)
data class AndroidMinVersion(
    /**
     * Version minimale de l'application mobile Android
     */
    @Json(name = "minVersion") val minVersion: String
)
