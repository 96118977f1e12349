/*
 * Request body listing the integer identifiers of the bookmarks to remove, under the key
 * identifiers.
 */
package com.ldf.tele7.network.model.account.post

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookmarksToRemoveBody(
    @Json(name = "identifiers") val identifiers: List<Int>
)
