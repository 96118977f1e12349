package com.ldf.tele7.network.model.account.post

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A newsletter to unsubscribe from.
 */
@JsonClass(generateAdapter = true)
data class NewsletterUnsubscriptionsServer(
    @Json(name = "id") val id: Int,
)
