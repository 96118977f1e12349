package com.ldf.tele7.network.model.article

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class MainMediaServer(
    val url: String,
    @Json(name = "legend") val caption: String?,
    val copyright: String?
)
