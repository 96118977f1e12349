package com.ldf.tele7.domain.model.tvgrid

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Modèle de données pour une diffusion (et non un programme)
 */
@JsonClass(generateAdapter = true)
data class TvGridBroadcast(
    val broadcastAt: Date,
    val broadcastEndAt: Date?,
    val duration: Int?,
    val id: String,
    val live: Boolean?,
    val original: Boolean?,
    val primeTime1: Boolean?,
    val primeTime2: Boolean?,
    val program: TvGridProgram?,
    val subtitle: String?,
    val title: String
)
