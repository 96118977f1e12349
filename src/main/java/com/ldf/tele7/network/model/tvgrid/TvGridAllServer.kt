/*
 * Decoded grid payload; the annotation lets Moshi find TvGridAllServerJsonAdapter by name.
 */
package com.ldf.tele7.network.model.tvgrid

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TvGridAllServer(
    val channels: List<TvGridChannelServer>,
    val id: String,
    val name: String,
    val totalPages: Int
)
