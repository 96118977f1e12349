package com.ldf.tele7.domain.model.tvgrid

import com.squareup.moshi.JsonClass
import app.catalog3.ImageOrientation as Orientation

/**
 * Height, width and orientation are required; the other fields may be null or absent.
 */
@JsonClass(generateAdapter = true)
data class TvGridImage(
    val copyright: String?,
    val height: Int,
    val legend: String?,
    val url: String?,
    val width: Int,
    val orientation: Orientation
)
