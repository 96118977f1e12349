/*
 * Holds a channel's id, name and logo URL as parsed from JSON, each of them nullable.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExplorerChannelServer(
    @Json(name = "id")
    val id: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "logoUrl")
    val logoUrl: String?
)
