/*
 * Holds catalog program content, implementing ContentServer's id; its JSON name "contents" is read
 * into catalogContents.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentCatalogProgramsServer(
    override val id: String?,
    val urlMobile: String?,
    val catalog: CatalogServer?,
    @Json(name = "contents") val catalogContents: List<ContentsForContentCatalogProgramsServer>?,
) : ContentServer
