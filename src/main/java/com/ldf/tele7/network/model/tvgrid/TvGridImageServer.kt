/*
 * Holds one TV grid image: nullable text fields plus a required integer height and width.
 */
package com.ldf.tele7.network.model.tvgrid

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TvGridImageServer(
    val copyright: String?,
    val height: Int,
    val legend: String?,
    val orientation: String?,
    val url: String?,
    val width: Int,
)
