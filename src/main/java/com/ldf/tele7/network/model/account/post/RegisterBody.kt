package com.ldf.tele7.network.model.account.post

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Creates an account: its credentials and the CRM fields chosen at sign-up.
 */
@JsonClass(generateAdapter = true)
data class RegisterBody(
    @Json(name = "email") val email: String,
    @Json(name = "password") val password: String,
    @Json(name = "crm") val crm: UpdateUserCrm?,
)
