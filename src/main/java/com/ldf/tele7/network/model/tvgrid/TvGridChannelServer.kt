/*
 * Decoded channel entry: broadcasts, canal and id are required, while logoSTD and name may be
 * null.
 */
package com.ldf.tele7.network.model.tvgrid

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TvGridChannelServer(
    val broadcasts: List<TvGridBroadcastServer>,
    val canal: Int,
    val id: String,
    val logoSTD: String?,
    val name: String?
)
