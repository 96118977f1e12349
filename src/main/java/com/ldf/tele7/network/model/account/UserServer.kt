/*
 * Holds a user account decoded from JSON: id, uuid, email and crm must be present, while both
 * hashed-email fields may be null.
 */
package com.ldf.tele7.network.model.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserServer(
    @Json(name = "id") val id: String,
    @Json(name = "uuid") val uuid: String,
    @Json(name = "email") val email: String,
    @Json(name = "hashedEmail") val hashedEmail: String?,
    @Json(name = "hashedEmailSHA256") val hashedEmailSHA256: String?,
    @Json(name = "crm") val crm: UserCrmServer,
)
