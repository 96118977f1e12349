/*
 * Holds one program hit from a search response. All properties are nullable, and the JSON keys
 * subTitle and genre fill subtitle and gender.
 */
package com.ldf.tele7.network.model.search

import com.ldf.tele7.network.model.common.ImageServer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchProgramContentServer(
    val id: String?,
    val title: String?,
    @Json(name = "subTitle") val subtitle: String?,
    val format: String?,
    @Json(name = "genre") val gender: String?,
    val yearOfProduction: Int?,
    val duration: Int?,
    val mobileUrl: String?,
    val les7: Int?,
    val parentLes7: Int?,
    val images: List<ImageServer>?
)
