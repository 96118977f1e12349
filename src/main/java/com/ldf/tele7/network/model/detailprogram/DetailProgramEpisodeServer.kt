/*
 * One page of episodes from server JSON, plus the total page count.
 */
package com.ldf.tele7.network.model.detailprogram

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DetailProgramEpisodeServer(
    val items: List<DetailProgramEpisodeItemServer>?,
    val totalPages: Int?
)
