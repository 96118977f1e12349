/*
 * Holds one highlight entry with six required, non-null values, read and written through Moshi.
 */
package com.ldf.tele7.domain.model.appconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Highlight(
    val id: Int,
    val logoUrl: String,
    val name: String,
    val nameT7: String,
    val platformUrl: String,
    val type: String
)
