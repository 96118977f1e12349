/*
 * Holds a genre's visibility flag, name, parameter name and priority.
 */
package com.ldf.tele7.domain.model.appconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Genre(
    val hidden: Boolean,
    val name: String,
    val paramName: String,
    val priority: Int
)
