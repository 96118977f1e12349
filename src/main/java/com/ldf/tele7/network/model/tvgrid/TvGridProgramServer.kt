package com.ldf.tele7.network.model.tvgrid

import com.squareup.moshi.JsonClass

/**
 * Only id and mobileUrl are required; images and parts hold untyped JSON values such as maps,
 * lists, strings or numbers
 */
@JsonClass(generateAdapter = true)
data class TvGridProgramServer(
    val format: String?,
    val genre: String?,
    val id: String,
    val images: List<Any>?,
    val isVideo: Boolean?,
    val les7: Int?,
    val parentLes7: Int?,
    val mobileUrl: String,
    val parts: List<Any>?,
    val sousGenre: String?,
    val url: String?
)
