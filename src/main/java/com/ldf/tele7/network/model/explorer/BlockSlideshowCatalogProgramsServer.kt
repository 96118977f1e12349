/*
 * Holds one slideshow block whose contents are catalog program entries, with every field nullable
 * plus a background flag beyond the inherited block properties.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlockSlideshowCatalogProgramsServer(
    override val template: String?,
    override val key: String?,
    override val id: Int?,
    override val title: String?,
    override val urlMobile: String?,
    override val contents: List<ContentCatalogProgramsServer>?,
    val background: Boolean?
) : BlockContentServer<ContentCatalogProgramsServer>()
