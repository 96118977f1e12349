/*
 * Holds one streaming entry; the generated JSON adapter requires all eight of its string fields.
 */
package com.ldf.tele7.domain.model.appconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Streaming(
    val id: String,
    val logoUrl: String,
    val name: String,
    val nameT7: String,
    val platformUrl: String,
    val type: String,
    val typeT7: String,
    val urlT7: String
)
