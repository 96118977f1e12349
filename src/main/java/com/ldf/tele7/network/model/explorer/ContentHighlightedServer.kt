/*
 * Nullable data holder for a highlighted content entry, so any key missing from the JSON leaves
 * its property null.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.ldf.tele7.network.model.common.ParentalRatingServer
import java.util.Date

/**
 * With generateAdapter = true, Moshi loads ContentHighlightedServerJsonAdapter for this class
 * instead of reflecting over its fields.
 */
@JsonClass(generateAdapter = true)
data class ContentHighlightedServer(
    override val id: String?,
    @Json(name = "priority") val priority: Int?,
    @Json(name = "broadcastAt") val broadcastAt: Date?,
    @Json(name = "broadcastEndAt") val broadcastEndAt: Date?,
    @Json(name = "duration") val duration: Int?,
    @Json(name = "parentalRating") val parentalRating: ParentalRatingServer?,
    @Json(name = "channel") val channel: ExplorerChannelServer?,
    @Json(name = "catalog") val catalog: CatalogServer?,
    @Json(name = "program") val program: ProgramServer?
) : ContentServer
