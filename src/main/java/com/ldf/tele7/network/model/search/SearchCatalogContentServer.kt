/*
 * Holds one catalog hit from a search response. Every property is nullable, so absent keys decode
 * to null, and the JSON keys subTitle and genre fill subtitle and gender.
 */
package com.ldf.tele7.network.model.search

import com.ldf.tele7.network.model.common.ImageServer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class SearchCatalogContentServer(
    val id: String?,
    val title: String?,
    @Json(name = "subTitle") val subtitle: String?,
    val format: String?,
    @Json(name = "genre") val gender: String?,
    val overallAvailableFrom: Date?,
    val catalogId: String?,
    val mobileUrl: String?,
    val les7: Int?,
    val parentLes7: Int?,
    val images: List<ImageServer>?
)
