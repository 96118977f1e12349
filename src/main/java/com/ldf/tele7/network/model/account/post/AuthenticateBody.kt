/*
 * Request body holding three grant parameters, which are read and written under the snake_case
 * keys grant_type, client_id and client_secret.
 */
package com.ldf.tele7.network.model.account.post

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthenticateBody(
    @Json(name = "grant_type") val grantType: String,
    @Json(name = "client_id") val clientId: String,
    @Json(name = "client_secret") val clientSecret: String
)
