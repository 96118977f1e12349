/*
 * Holds a format's name, its paramName and its genres, which default to empty.
 */
package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnwantedFormatServer(
        val name: String,
        val paramName: String,
        val genres: List<UnwantedGenreServer> = emptyList()
)
