/*
 * Holds a user's CRM record as received from the server; its JSON mapping is carried out by
 * UserCrmServerJsonAdapter.
 */
package com.ldf.tele7.network.model.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class UserCrmServer(
  @Json(name = "id") val id: Int,
  @Json(name = "uuid") val uuid: String,
  @Json(name = "userId") val userId: Int,
  @Json(name = "premium") val premium: Boolean?,
  @Json(name = "inApp") val inApp: Boolean?,
  @Json(name = "email") val email: String,
  @Json(name = "hashedEmail") val hashedEmail: String?,
  @Json(name = "hashedEmailSHA256") val hashedEmailSHA256: String?,
  @Json(name = "created") val created: Date?,
  @Json(name = "modified") val modified: Date?,
  @Json(name = "lastActivity") val lastActivity: Date?,
  @Json(name = "firstName") val firstName: String?,
  @Json(name = "lastName") val lastName: String?,
  @Json(name = "birthdate") val birthdate: Date?,
  @Json(name = "gender") val gender: Int?,
  @Json(name = "phoneNumber") val phoneNumber: String?,
  @Json(name = "address1") val address: String?,
  @Json(name = "zipCode") val zipCode: String?,
  @Json(name = "city") val city: String?,
  @Json(name = "country") val country: String?,
  val newsletters: List<UserNewsletterServer>?
)
