/*
 * Data class BlockSlideshowHighlighted, an ExplorerBlock holding ContentHighlighted items, whose
 * seven non-null properties are all required by BlockSlideshowHighlightedJsonAdapter.
 */
package com.ldf.tele7.domain.model.explorer

import block.ExplorerBlock
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlockSlideshowHighlighted(
    val key: String,
    val id: Int,
    val title: String,
    val urlMobile: String,
    val contents: List<ContentHighlighted>,
    val hasBackground: Boolean,
    val highlightedAdIsEnabled: Boolean
):ExplorerBlock
