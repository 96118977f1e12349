/*
 * Slideshow Block of catalog program entries; Moshi maps each JSON key to the same-named property,
 * all six required and non-null.
 */
package com.ldf.tele7.domain.model.block

import com.ldf.tele7.domain.model.explorer.ContentCatalogPrograms
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlockSlideshowCatalogPrograms(
    val key: String,
    val id: Int,
    val title: String,
    val urlMobile: String,
    val contents: List<ContentCatalogPrograms>,
    val hasBackground: Boolean,
) : Block
