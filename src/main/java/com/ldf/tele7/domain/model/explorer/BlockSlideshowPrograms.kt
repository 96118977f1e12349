/*
 * Data class BlockSlideshowPrograms, an ExplorerBlock carrying a non-null ContentProgram list
 * beside five other non-null properties.
 */
package com.ldf.tele7.domain.model.explorer

import block.ExplorerBlock
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlockSlideshowPrograms(
    val key: String,
    val id: Int,
    val title: String,
    val urlMobile: String,
    val contents: List<ContentProgram>,
    val hasBackground: Boolean
):ExplorerBlock
