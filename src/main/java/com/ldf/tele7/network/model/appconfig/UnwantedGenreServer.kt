/*
 * Holds a genre as a required name and paramName.
 */
package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnwantedGenreServer(
        val name: String,
        val paramName: String
)
