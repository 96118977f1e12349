/*
 * Wraps a news search response whose article list comes from the JSON key r.
 */
package com.ldf.tele7.network.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.ldf.tele7.network.model.explorer.ContentNewsServer

@JsonClass(generateAdapter = true)
data class SearchNewsServer(
    @Json(name = "r") val articles: List<ContentNewsServer>
)
