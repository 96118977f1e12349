package com.ldf.tele7.network.model.account.post

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Asks for a new user token from a refresh token.
 */
@JsonClass(generateAdapter = true)
data class RefreshBody(
    @Json(name = "refreshToken") val refreshToken: String,
)
