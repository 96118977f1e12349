/*
 * Highlighted slideshow Block that carries highlightedAdIsEnabled beside the catalog-style fields;
 * Moshi requires all seven keys, none null.
 */
package com.ldf.tele7.domain.model.block

import com.ldf.tele7.domain.model.explorer.ContentHighlighted
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlockSlideshowHighlighted(
    val key: String,
    val id: Int,
    val title: String,
    val urlMobile: String,
    val contents: List<ContentHighlighted>,
    val hasBackground: Boolean,
    val highlightedAdIsEnabled: Boolean,
) : Block
