/*
 * Program record in which programId, format, gender and programTitle are required strings, and
 * every other field, including the image and parts lists, may be null.
 */
package com.ldf.tele7.domain.model.explorer

import com.ldf.tele7.domain.model.common.Image
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime
import app.catalog3.ItemCounter

@JsonClass(generateAdapter = true)
data class ContentCatalogProgram(
    val id: String?,
    val overallAvailableFrom: LocalDateTime?,
    val programId: String,
    val format: String,
    val gender: String,
    val programTitle: String,
    val programSubtitle: String?,
    val rating: Int?,
    val programImageUrl: List<Image>?,
    val programDeeplink: String?,
    val parts: List<ItemCounter>?,
)
