/*
 * Login body with a password; its email property is sent and read under the JSON key login.
 */
package com.ldf.tele7.network.model.account.post

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginBody(
    @Json(name = "login") val email: String,
    @Json(name = "password") val password: String
)
