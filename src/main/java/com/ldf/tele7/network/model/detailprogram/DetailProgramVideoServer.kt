/*
 * Holds a program video's identifiers and display details decoded from JSON. Every property is
 * nullable, so a missing or null key leaves that property null.
 */
package com.ldf.tele7.network.model.detailprogram

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DetailProgramVideoServer(
    @Json(name = "dailymotionId")
    val dailymotionId: String?,
    @Json(name = "plurimediaId")
    val plurimediaId: String?,
    @Json(name = "type")
    val type: String?,
    @Json(name = "id")
    val id: String?,
    @Json(name = "version")
    val version: String?,
    @Json(name = "withLogo")
    val withLogo: Boolean?
)
