/*
 * Decoded broadcast entry. Every field is nullable, so any key may be absent or null; the
 * annotation lets Moshi find TvGridBroadcastServerJsonAdapter by name.
 */
package com.ldf.tele7.network.model.tvgrid

import com.squareup.moshi.JsonClass
import com.ldf.tele7.network.model.common.ParentalRatingServer
import java.util.Date

@JsonClass(generateAdapter = true)
data class TvGridBroadcastServer(
    val broadcastAt: Date?,
    val broadcastEndAt: Date?,
    val duration: Int?,
    val id: String?,
    val live: Boolean?,
    val original: Boolean?,
    val parentalRating: ParentalRatingServer?,
    val primeTime1: Boolean?,
    val primeTime2: Boolean?,
    val program: TvGridProgramServer?,
    val subtitle: String?,
    val title: String?
)
