/*
 * Holds one ad slot's position, ad unit string and format.
 */
package com.ldf.tele7.domain.model.appconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ComponentAdUnit(
    val position: Int,
    val adUnit: String,
    val format: String
)
