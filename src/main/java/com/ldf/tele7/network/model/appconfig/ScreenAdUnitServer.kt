/*
 * Holds one screen's ad placement settings read from JSON: a first position, ad unit and format,
 * plus an occurrence count with its own unit and format.
 */
package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScreenAdUnitServer(
    val firstPosition: Int,
    val firstAdUnit: String,
    val firstFormat: String,
    val occurrence: Int,
    // The server spells this key "occurenceAdUnit"
    @Json(name = "occurenceAdUnit") val occurrenceAdUnit: String,
    val occurrenceFormat: String
)
