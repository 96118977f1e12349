/*
 * Holds one channel's canal number, id and name, plus four nullable logo strings.
 */
package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChannelServer(
  val canal: Int,
  val id: String,
  val logoBlackHD: String?,
  val logoBlackSTD: String?,
  val logoHD: String?,
  val logoSTD: String?,
  val name: String
)
