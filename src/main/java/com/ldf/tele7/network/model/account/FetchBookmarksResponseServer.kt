/*
 * Holds one page of bookmarks: count, total and offset as integers, plus the list read from the
 * JSON key results.
 */
package com.ldf.tele7.network.model.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FetchBookmarksResponseServer(
    @Json(name = "count") val count: Int,
    @Json(name = "total") val total: Int,

    @Json(name = "offset") val offset: Int,

    @Json(name = "results") val bookmarks: List<BookmarkServer>,
) {
}
