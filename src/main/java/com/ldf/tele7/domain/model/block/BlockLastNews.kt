/*
 * Block of news contents read from JSON; all seven properties are required and non-null, though
 * contents may be an empty list.
 */
package com.ldf.tele7.domain.model.block

import com.ldf.tele7.domain.model.explorer.ContentNews
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlockLastNews(val key: String,
                          val id: Int,
                          val title: String,
                          val urlMobile: String,
                          val contents: List<ContentNews>,
                          val hasBackground: Boolean,
                          val isRubric: Boolean): Block {
}
