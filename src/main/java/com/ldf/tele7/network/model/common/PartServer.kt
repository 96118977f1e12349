/*
 * Sealed base for a season or an episode position, each with an optional number and total count.
 */
package com.ldf.tele7.network.model.common

import com.squareup.moshi.JsonClass

sealed class PartServer {
    @JsonClass(generateAdapter = true)
    data class SeasonPartServer(
            val number: Int?,
            val total: Int?
    ) : PartServer()

    @JsonClass(generateAdapter = true)
    data class EpisodePartServer(
            val number: Int?,
            val total: Int?
    ) : PartServer()
}
