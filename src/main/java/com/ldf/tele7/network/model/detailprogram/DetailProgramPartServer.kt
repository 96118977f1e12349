package com.ldf.tele7.network.model.detailprogram

import com.squareup.moshi.JsonClass
import parts.Part

/**
 * Holds only the two nested types; it has no members of its own.
 */
class DetailProgramPartServer {
    @JsonClass(generateAdapter = true)
    data class DetailProgramEpisodePartServer(
        val number: Int?,
        val total: Int?
    ) : Part()

    @JsonClass(generateAdapter = true)
    data class DetailProgramSeasonPartServer(
        val number: Int?,
        val totalEpisode: Int?
    ) : Part()
}
