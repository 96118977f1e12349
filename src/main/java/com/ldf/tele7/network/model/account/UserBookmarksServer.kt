package com.ldf.tele7.network.model.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One page of the user's bookmarks with its paging numbers.
 */
@JsonClass(generateAdapter = true)
data class UserBookmarksServer(
    @Json(name = "count") val count: Int,
    @Json(name = "total") val total: Int,
    @Json(name = "offset") val offset: Int,
    @Json(name = "limit") val limit: Int,
    @Json(name = "results") val results: List<BookmarkServer>,
)
