package com.ldf.tele7.network.model.account.post

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Changes the password of the signed-in user.
 */
@JsonClass(generateAdapter = true)
data class UpdatePasswordBody(
    @Json(name = "currentPassword") val currentPassword: String,
    @Json(name = "newPassword") val newPassword: String,
)
