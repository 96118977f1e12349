/*
 * Holds one newsletter entry of a CRM user, with an optional removal date.
 */
package com.ldf.tele7.network.model.account

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class UserNewsletterServer(
  val id: Int,
  val removed: Date?
)
