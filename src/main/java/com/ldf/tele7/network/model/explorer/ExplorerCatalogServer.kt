/*
 * Carries a catalog server entry's id, name and logo URL, all optional, as read from JSON.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExplorerCatalogServer(
    @Json(name = "id") val id: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "logoUrl") val logoUrl: String?,
)
