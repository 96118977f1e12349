/*
 * Describes a program attached to a grid broadcast; id and mobileUrl are its only non-null
 * properties, so JSON lacking either cannot produce one.
 */
package com.ldf.tele7.domain.model.tvgrid

import app.catalog3.ItemCounter
import com.ldf.tele7.domain.model.common.Image
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TvGridProgram(
    val format: String?,
    val genre: String?,
    val id: String,
    val images: List<Image>?,
    val isVideo: Boolean?,
    val les7: Int?,
    val mobileUrl: String,
    val parts: List<ItemCounter>?,
    val sousGenre: String?,
    val url: String?,
)
