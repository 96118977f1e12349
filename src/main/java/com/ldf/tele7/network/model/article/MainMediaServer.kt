package com.ldf.tele7.network.model.article

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MainMediaServer(
    val url: String,
    @Json(name = "legend") val caption: String?,
    val copyright: String?
)
