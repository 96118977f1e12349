/*
 * Describes a block whose template identifies the ad type, with its ad unit, its size, the first
 * position with its format, and how often it recurs with its format. All fields are nullable. The
 * JSON key advertising fills adSize.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlockAdServer(
    override val template: String?,
    @Json(name = "id")
    val id: Int?,
    @Json(name = "firstPosition")
    val firstPosition: Int?,
    @Json(name = "firstFormat")
    val firstFormat: String?,
    @Json(name = "occurrence")
    val occurrence: Int?,
    @Json(name = "occurrenceFormat")
    val occurrenceFormat: String?,
    @Json(name = "adUnit")
    val adUnit: String?,
    @Json(name = "advertising")
    val adSize: String?
) : BlockServer()
