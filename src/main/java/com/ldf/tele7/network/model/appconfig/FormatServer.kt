package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.JsonClass

/**
 * A program format of the app config (film, series...), with its genres.
 */
@JsonClass(generateAdapter = true)
data class FormatServer(
    val genres: List<GenreServer>,
    val hidden: Boolean,
    val id: Int,
    val name: String,
    val paramName: String,
    val priority: Int
)
