package com.ldf.tele7.network.model.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One newsletter the user can subscribe to.
 */
@JsonClass(generateAdapter = true)
data class NewsletterServer(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "description") val description: String?,
    @Json(name = "typology") val typology: String?,
    @Json(name = "optIn") val optIn: Boolean,
    @Json(name = "priority") val priority: Int,
)
