package com.ldf.tele7.network.model.detailprogram

import com.squareup.moshi.JsonClass

/**
 * All fields are nullable; parts is a list with no declared element type.
 */
@JsonClass(generateAdapter = true)
data class DetailProgramSeasonServer(
    val episodes: DetailProgramEpisodeServer?,
    val id: String?,
    val parts: List<*>?,
    val subTitle: String?,
    val title: String?
)
