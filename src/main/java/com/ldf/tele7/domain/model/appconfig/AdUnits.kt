/*
 * Groups five required ad unit settings, four ScreenAdUnit values and one ComponentAdUnit, which
 * AdUnitsJsonAdapter reads and writes.
 */
package com.ldf.tele7.domain.model.appconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdUnits(
  val listingCatalogs: ScreenAdUnit,
  val grid: ScreenAdUnit,
  val gallery: ScreenAdUnit,
  val homeThisEvening: ComponentAdUnit,
  val listingWatch: ScreenAdUnit
)
