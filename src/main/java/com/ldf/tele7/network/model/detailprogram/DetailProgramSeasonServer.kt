package com.ldf.tele7.network.model.detailprogram

import com.squareup.moshi.JsonClass

/**
 * All fields are nullable; parts holds the season parts.
 */
@JsonClass(generateAdapter = true)
data class DetailProgramSeasonServer(
    val episodes: DetailProgramEpisodeServer?,
    val id: String?,
    val parts: List<DetailProgramPartServer.DetailProgramSeasonPartServer>?,
    val subTitle: String?,
    val title: String?
)
