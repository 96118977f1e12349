/*
 * Social login body holding the token type and the token, both required strings sent under their
 * own property names.
 */
package com.ldf.tele7.network.model.account.post

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginSocialBody(
    @Json(name = "tokenType") val tokenType: String,
    @Json(name = "token") val token: String
)
