/*
 * Holds one required integer, cappingInterstitial, which AdvertingJsonAdapter reads from JSON.
 */
package com.ldf.tele7.domain.model.appconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Adverting(
  val cappingInterstitial: Int
)
