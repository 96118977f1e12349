/*
 * Wraps the list of UnwantedFormatServer entries read from the "format" key.
 */
package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PartsUnwantedListServer(
    val format: List<UnwantedFormatServer>,
)
