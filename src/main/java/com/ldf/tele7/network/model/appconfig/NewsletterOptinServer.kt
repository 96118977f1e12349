/*
 * Holds a newsletter opt-in's numeric id and label, both required in JSON.
 */
package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsletterOptinServer(
    @Json(name = "id")
    val id: Int,
    @Json(name = "label")
    val label: String,
)
