/*
 * Describes a slideshow block of highlighted content entries, adding two nullable flags,
 * background and highlightedAdIsEnabled, to the inherited nullable block fields.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlockSlideshowHighlightedServer(
    override val template: String?,
    override val key: String?,
    override val id: Int?,
    override val title: String?,
    override val urlMobile: String?,
    override val contents: List<ContentHighlightedServer>?,
    val background: Boolean?,
    val highlightedAdIsEnabled: Boolean?
) : BlockContentServer<ContentHighlightedServer>()
