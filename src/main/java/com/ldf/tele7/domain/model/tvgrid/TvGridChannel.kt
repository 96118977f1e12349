/*
 * Holds one channel's grid row with its ordered broadcast list; withBroadcasts returns a copy with
 * only that list replaced.
 */
package com.ldf.tele7.domain.model.tvgrid

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TvGridChannel(
    val broadcasts: List<TvGridBroadcast>,
    val canal: Int,
    val id: String,
    val logoSTD: String?,
    val name: String?,
) {
    fun withBroadcasts(broadcasts: List<TvGridBroadcast>): TvGridChannel = copy(broadcasts = broadcasts)
}
