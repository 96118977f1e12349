/*
 * Data class BlockLastNews, an ExplorerBlock with a ContentNews list, and BlockLastNewsJsonAdapter
 * requires all seven of its non-null properties.
 */
package com.ldf.tele7.domain.model.explorer

import block.ExplorerBlock
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlockLastNews(
    val key: String,
    val id: Int,
    val title: String,
    val urlMobile: String,
    val contents: List<ContentNews>,
    val hasBackground: Boolean,
    val isRubric: Boolean
):ExplorerBlock
