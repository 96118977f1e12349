package com.ldf.tele7.network.model.account.post

import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsletterSubscriptionsServer(
    val id: Int,
    val typology: String? = null
)
