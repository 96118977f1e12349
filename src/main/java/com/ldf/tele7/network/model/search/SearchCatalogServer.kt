/*
 * Wraps a catalog search response whose list of hits comes from the JSON key r.
 */
package com.ldf.tele7.network.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchCatalogServer(
    @Json(name = "r") val results: List<SearchCatalogContentServer>
)
