package com.ldf.tele7.network.model.account.post

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The CRM fields to change on the signed-in user.
 */
@JsonClass(generateAdapter = true)
data class UpdateUserBody(
    @Json(name = "crm") val crm: UpdateUserCrm,
)
