/*
 * Moshi model with six required fields; nameT7 and platformUrl map to the JSON keys name_t7 and
 * platform_url.
 */
package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HighlightServer(
    val id: Int,
    val logoUrl: String,
    val name: String,
    @Json(name = "name_t7") val nameT7: String,
    @Json(name = "platform_url") val platformUrl: String,
    val type: String
)
