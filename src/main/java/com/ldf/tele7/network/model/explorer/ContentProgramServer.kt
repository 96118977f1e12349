/*
 * Nullable data holder whose five properties match the JSON keys read by
 * ContentProgramServerJsonAdapter, so absent keys leave them null.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class ContentProgramServer(
    override val id: String?,
    @Json(name = "url") val url: String?,
    @Json(name = "overallAvailableFrom") val overallAvailableFrom: Date?,
    @Json(name = "catalog") val catalog: CatalogServer?,
    @Json(name = "program") val program: ProgramServer?
) : ContentServer
