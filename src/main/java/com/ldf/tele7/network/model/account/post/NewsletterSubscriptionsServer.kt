/*
 * Newsletter subscription entry with a required integer id and an optional typology that defaults
 * to null.
 */
package com.ldf.tele7.network.model.account.post

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsletterSubscriptionsServer(
    val id: Int,
    val typology: String? = null
)
