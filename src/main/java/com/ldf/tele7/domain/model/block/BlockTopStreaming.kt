/*
 * Immutable block of ContentProgram items with key, id, title, mobile URL and background flag;
 * Moshi maps it through BlockTopStreamingJsonAdapter.
 */
package com.ldf.tele7.domain.model.block

import com.ldf.tele7.domain.model.explorer.ContentProgram
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlockTopStreaming(
    val key: String,
    val id: Int,
    val title: String,
    val urlMobile: String,
    val contents: List<ContentProgram>,
    val hasBackground: Boolean
) : Block
