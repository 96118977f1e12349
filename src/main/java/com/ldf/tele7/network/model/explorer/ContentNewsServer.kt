/*
 * Data holder decoded by ContentNewsServerJsonAdapter, which @JsonClass(generateAdapter = true)
 * selects. Every property is nullable, so a missing key simply leaves it null.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class ContentNewsServer(
    override val id: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "publishedAt") val publishedAt: Date?,
    @Json(name = "updatedAt") val updatedAt: Date?,
    @Json(name = "contentType") val contentType: String?,
    @Json(name = "url") val url: String?,
    @Json(name = "image") val image: String?,
    @Json(name = "rubric") val rubric: ExplorerRubricServer?,
    @Json(name = "urlMobile") val urlMobile: String?
) : ContentServer
