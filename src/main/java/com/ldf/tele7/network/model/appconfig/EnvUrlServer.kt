package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The base URLs of one environment.
 */
@JsonClass(generateAdapter = true)
data class EnvUrlServer(
    @Json(name = "api_profile_url") val apiProfileUrl: String,
    @Json(name = "api_url") val apiUrl: String,
    @Json(name = "cdn_url") val cdnUrl: String,
    @Json(name = "dailymotion_url") val dailymotionUrl: String,
    @Json(name = "resize_url") val resizeUrl: String,
    @Json(name = "website_url") val websiteUrl: String
)
