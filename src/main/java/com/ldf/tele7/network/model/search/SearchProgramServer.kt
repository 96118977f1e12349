package com.ldf.tele7.network.model.search

import moshi.Json
import moshi.JsonClass

/**
 * A non-null list under the short key "r", like the catalog and news wrappers.
 */
@JsonClass(generateAdapter = true)
data class SearchProgramServer(
    @Json(name = "r") val results: List<SearchProgramContentServer>
)
