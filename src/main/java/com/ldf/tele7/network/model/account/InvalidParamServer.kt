package com.ldf.tele7.network.model.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One rejected form field: its name, the kind of error and the message to show.
 */
@JsonClass(generateAdapter = true)
data class InvalidParamServer(
    @Json(name = "name") val name: String,
    @Json(name = "type") val type: String,
    @Json(name = "title") val title: String,
)
