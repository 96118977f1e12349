package com.ldf.tele7.domain.model.explorer

import app.catalog3.ContentType
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

/**
 * A news item.
 *
 * @property id ID of the content.
 * @property name Name of the content.
 * @property publishedAt Publication date/time of the news item.
 * @property updatedAt Date/time of the latest change.
 * @property url Target page URL.
 * @property image Image URL.
 * @property rubric Rubric of the news item.
 * @property urlMobile Mobile page URL.
 * @property type Type of the content.
 */
@JsonClass(generateAdapter = true)
data class ContentNews(
    val id: String,
    val name: String,
    val publishedAt: LocalDateTime?,
    val updatedAt: LocalDateTime?,
    val url: String,
    val image: String,
    val rubric: ExplorerRubric?,
    val urlMobile: String,
    val type: ContentType,
)
