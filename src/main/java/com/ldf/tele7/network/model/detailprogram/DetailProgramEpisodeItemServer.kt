package com.ldf.tele7.network.model.detailprogram

import com.squareup.moshi.JsonClass
import com.ldf.tele7.network.model.common.PartServer

/**
 * One episode entry; every property may be absent. videos has no fixed element type.
 */
@JsonClass(generateAdapter = true)
data class DetailProgramEpisodeItemServer(
    val id: String?,
    val images: List<DetailProgramImageServer>?,
    val mobileUrl: String?,
    val parts: List<PartServer>?,
    val subTitle: String?,
    val texts: List<DetailProgramTextServer>?,
    val title: String?,
    val url: String?,
    val videos: List<Any>?
)
