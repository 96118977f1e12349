package com.ldf.tele7.network.model.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields default to null, so an empty JSON object parses successfully.
 */
@JsonClass(generateAdapter = true)
data class UserSettingsServer(
    @Json(name = "pack") val pack: Int? = null,
    @Json(name = "lang") val lang: String? = null,
)
