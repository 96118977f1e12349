/*
 * Holds the token set returned by the account service, with every field required and the JSON key
 * expireIn mapped to expiresIn.
 */
package com.ldf.tele7.network.model.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserTokenServer(
    @Json(name = "accessToken") val accessToken: String,
    @Json(name = "expireIn") val expiresIn: Int,
    @Json(name = "sharedUserToken") val sharedUserToken: String,
    @Json(name = "tokenType") val tokenType: String,
    @Json(name = "refreshToken") val refreshToken: String,
)
