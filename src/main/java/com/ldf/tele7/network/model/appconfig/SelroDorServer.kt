/*
 * Groups a named, prioritised list of ChannelServer entries with id and logoUrl.
 */
package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelroDorServer(
  val channels: List<ChannelServer>,
  val id: String,
  val logoUrl: String,
  val name: String,
  val priority: Int
)
