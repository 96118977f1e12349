/*
 * Parental rating from the server, with nullable name and abbreviation under same-named JSON keys.
 */
package com.ldf.tele7.network.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParentalRatingServer(
        @Json(name = "name")
        val name: String?,
        @Json(name = "abbreviation")
        val abbreviation: String?
)
