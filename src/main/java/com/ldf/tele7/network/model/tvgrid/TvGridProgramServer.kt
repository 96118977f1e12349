package com.ldf.tele7.network.model.tvgrid

import com.ldf.tele7.network.model.common.ImageServer
import com.ldf.tele7.network.model.common.PartServer
import com.squareup.moshi.JsonClass

/**
 * Only id and mobileUrl are required; images and parts are lists of image and part models
 */
@JsonClass(generateAdapter = true)
data class TvGridProgramServer(
    val format: String?,
    val genre: String?,
    val id: String,
    val images: List<ImageServer?>?,
    val isVideo: Boolean?,
    val les7: Int?,
    val parentLes7: Int?,
    val mobileUrl: String,
    val parts: List<PartServer?>?,
    val sousGenre: String?,
    val url: String?
)
