package com.ldf.tele7.network.model.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The error body of a rejected account request: a title and the rejected fields.
 */
@JsonClass(generateAdapter = true)
data class FormErrorServer(
    @Json(name = "title") val title: String?,
    @Json(name = "invalid-params") val invalidParams: List<InvalidParamServer>?,
)
