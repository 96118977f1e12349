/*
 * Holds a channel's id, name and logo URL, all required.
 */
package com.ldf.tele7.domain.model.explorer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExplorerChannel(
    val id: String,
    val name: String,
    val logoUrl: String
)
