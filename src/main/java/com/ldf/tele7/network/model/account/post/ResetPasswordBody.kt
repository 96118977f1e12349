package com.ldf.tele7.network.model.account.post

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Asks for a password reset mail.
 */
@JsonClass(generateAdapter = true)
data class ResetPasswordBody(
    @Json(name = "email") val email: String,
)
