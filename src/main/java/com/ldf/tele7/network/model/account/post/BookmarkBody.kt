/*
 * Bookmark request body with a required integer id and type. rubric and the JSON key class may be
 * left out, and each then defaults to null.
 */
package com.ldf.tele7.network.model.account.post

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookmarkBody(
    @Json(name = "objectId") val objectId: Int,
    @Json(name = "type") val type: String,
    @Json(name = "rubric") val rubric: String? = null,
    @Json(name = "class") val clazz: String? = null
)
