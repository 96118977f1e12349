package com.ldf.tele7.domain.model.appconfig

import com.squareup.moshi.JsonClass

/**
 * All six URLs are non-nullable, so a config without any one of them cannot be built.
 */
@JsonClass(generateAdapter = true) data class BaseWebserviceUrl(
    val apiProfileUrl: String,
    val apiUrl: String,
    val cdnUrl: String,
    val dailymotionUrl: String,
    val resizeUrl: String,
    val websiteUrl: String,
) {
    /** The base that the config's API paths (catalogs, platforms) are joined to: the API URL. */
    val assetUrl: String get() = apiUrl
}
