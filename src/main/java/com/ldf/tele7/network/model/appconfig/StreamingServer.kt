/*
 * Describes one streaming service read from JSON: an id, a logo, names, a type and URLs. Four of
 * its properties come from snake_case keys.
 */
package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreamingServer(
    val id: Int,
    val logoUrl: String,
    val name: String,
    @Json(name = "name_t7") val nameT7: String,
    @Json(name = "platform_url") val platformUrl: String,
    val type: String,
    @Json(name = "type_t7") val typeT7: String,
    @Json(name = "url_t7") val urlT7: String
)
