/*
 * Wraps a program search response whose list of hits comes from the JSON key r.
 */
package com.ldf.tele7.network.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchProgramServer(
    @Json(name = "r") val results: List<SearchProgramContentServer>
)
