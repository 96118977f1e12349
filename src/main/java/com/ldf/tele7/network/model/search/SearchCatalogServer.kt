package com.ldf.tele7.network.model.search

import moshi.Json
import moshi.JsonClass

/**
 * The list sits under the short key "r" and, unlike the item fields, cannot be null.
 */
@JsonClass(generateAdapter = true)
data class SearchCatalogServer(
    @Json(name = "r") val results: List<SearchCatalogContentServer>
)
