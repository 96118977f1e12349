package com.ldf.tele7.network.model.account.post

import moshi.Json
import moshi.JsonClass

/**
 * Identifiers are serialized as a JSON array of integers.
 */
@JsonClass(generateAdapter = true)
data class BookmarksToRemoveBody(
    @Json(name = "identifiers") val identifiers: List<Int>
)
