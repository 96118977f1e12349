/*
 * Holds user profile fields and two newsletter lists, all nullable with null defaults, so any
 * subset can be passed by name; UpdateUserCrmJsonAdapter converts it to and from JSON.
 */
package com.ldf.tele7.network.model.account.post

import com.ldf.tele7.network.json.SerializeNull
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only the seven string properties carry SerializeNull, which the adapter passes as a qualifier
 * when it looks up its string adapter; gender and both lists do not.
 */
@JsonClass(generateAdapter = true)
data class UpdateUserCrm(
    @SerializeNull @Json(name = "firstName") val firstName: String? = null,
    @SerializeNull @Json(name = "lastName") val lastName: String? = null,
    @SerializeNull @Json(name = "birthdate") val birthdate: String? = null,
    @Json(name = "gender") val gender: Int? = null,
    @SerializeNull @Json(name = "phoneNumber") val phoneNumber: String? = null,
    @SerializeNull @Json(name = "zipCode") val zipCode: String? = null,
    @SerializeNull @Json(name = "country") val country: String? = null,
    @Json(name = "newslettersSubscriptions") val newslettersSubscriptions: List<NewsletterSubscriptionsServer>? = null,
    @Json(name = "newslettersUnsubscriptions") val newslettersUnsubscriptions: List<NewsletterUnsubscriptionsServer>? = null
)
