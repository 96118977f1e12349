/*
 * Holds one replay entry: a list of channel strings plus eight required values, marked for Moshi
 * to handle through a matching adapter class.
 */
package com.ldf.tele7.domain.model.appconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Replay(
    val channels: List<String>,
    val id: Int,
    val logoUrl: String,
    val name: String,
    val nameT7: String,
    val platformUrl: String,
    val type: String,
    val typeT7: String,
    val urlT7: String
)
