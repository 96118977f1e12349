package com.ldf.tele7.domain.model.explorer

import app.catalog3.ParentalRating
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

/**
 * A highlighted piece of content.
 *
 * @property id ID of the content.
 * @property priority Priority of the content.
 * @property broadcastAt Broadcast start date/time.
 * @property broadcastEndAt Broadcast end date/time.
 * @property duration Programme broadcast duration.
 * @property parentalRating Broadcast's parental rating. May be `null`.
 * @property catalog Content's catalogue. May be `null`.
 * @property channel Channel information
 * @property program Programme information.
 */
@JsonClass(generateAdapter = true)
data class ContentHighlighted(
    val id: String,
    val priority: Int,
    val broadcastAt: LocalDateTime?,
    val broadcastEndAt: LocalDateTime?,
    val duration: Int,
    val parentalRating: ParentalRating?,
    val catalog: Catalog?,
    val channel: ExplorerChannel?,
    val program: ExplorerProgram?,
)
