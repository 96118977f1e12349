package com.ldf.tele7.network.model.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The token the OAuth endpoint gives (a device session, or a user one with a refresh token).
 */
@JsonClass(generateAdapter = true)
data class OAuthTokenServer(
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "expires_in") val expiresIn: Int,
    @Json(name = "token_type") val tokenType: String?,
    @Json(name = "refresh_token") val refreshToken: String?,
)
