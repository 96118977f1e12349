package com.ldf.tele7.network.model.detailprogram

import com.squareup.moshi.JsonClass

/**
 * The base of the two part kinds; it has no members of its own.
 */
sealed class DetailProgramPartServer {
    @JsonClass(generateAdapter = true)
    data class DetailProgramEpisodePartServer(
        val number: Int?,
        val total: Int?
    ) : DetailProgramPartServer()

    @JsonClass(generateAdapter = true)
    data class DetailProgramSeasonPartServer(
        val number: Int?,
        val totalEpisode: Int?
    ) : DetailProgramPartServer()
}
