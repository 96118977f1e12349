/*
 * Holds a format's genres, visibility flag, id, name, parameter name and priority.
 */
package com.ldf.tele7.domain.model.appconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Format(
    val genres: List<Genre>,
    val hidden: Boolean,
    val id: Int,
    val name: String,
    val paramName: String,
    val priority: Int
)
