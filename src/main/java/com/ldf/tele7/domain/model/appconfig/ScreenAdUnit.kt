package com.ldf.tele7.domain.model.appconfig

import com.squareup.moshi.JsonClass

/**
 * data class for all the ScreenAdUnit
 *
 * the ScreenAdUnit indicates where the ad should be displayed
 *
 * @param [firstPosition] the first position of the banner
 * @param [firstAdUnit] the AdUnit that should be used for the first banner
 * @param [firstFormat] the Format that should be used for the first banner
 * @param [occurrence] the occurrence of the following banners
 * @param [occurrenceAdUnit] the AdUnit that should be used for the following banner
 * @param [occurrenceFormat] the Format that should be used for the following banner
 *
 */
@JsonClass(generateAdapter = true)
data class ScreenAdUnit(
    val firstPosition: Int,
    val firstAdUnit: String,
    val firstFormat: String,
    val occurrence: Int,
    val occurrenceAdUnit: String,
    val occurrenceFormat: String
)
