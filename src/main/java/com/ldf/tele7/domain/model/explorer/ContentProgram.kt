package com.ldf.tele7.domain.model.explorer

import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

/**
 * A programme content item.
 *
 * @property id             ID of the content.
 * @property url            Target content page URL.
 * @property overallAvailableFrom The date from which the content is available
 * @property catalog        The catalogue the programme belongs to. May be `null`.
 * @property program        Programme information. May be `null`.
 */
@JsonClass(generateAdapter = true)
data class ContentProgram(
    val id: String,
    val url: String,
    val overallAvailableFrom: LocalDateTime?,
    val catalog: Catalog?,
    val program: ExplorerProgram?,
)
