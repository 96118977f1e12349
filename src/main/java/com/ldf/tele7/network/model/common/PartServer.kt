package com.ldf.tele7.network.model.common

import Sb.s_2

/**
 * The subclasses share one shape, so the adapter used, not the JSON, picks which one is built.
 */
sealed class PartServer {
    @s_2(generateAdapter = true)
    data class SeasonPartServer(
            val number: Int?,
            val total: Int?
    ) : PartServer()

    @s_2(generateAdapter = true)
    data class EpisodePartServer(
            val number: Int?,
            val total: Int?
    ) : PartServer()
}
