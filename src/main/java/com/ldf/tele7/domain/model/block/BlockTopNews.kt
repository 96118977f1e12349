/*
 * Immutable block of ContentNews items with key, id, title, mobile URL and background flag;
 * implements Block.
 */
package com.ldf.tele7.domain.model.block

import com.ldf.tele7.domain.model.explorer.ContentNews
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlockTopNews(
    val key: String,
    val id: Int,
    val title: String,
    val urlMobile: String,
    val contents: List<ContentNews>,
    val hasBackground: Boolean
) : Block
