/*
 * Moshi-mapped record of four required fields: hidden, name, paramName, priority.
 */
package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenreServer(
    val hidden: Boolean,
    val name: String,
    val paramName: String,
    val priority: Int
)
