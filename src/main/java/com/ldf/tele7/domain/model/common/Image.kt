/*
 * Moshi-mapped image record: height, width and orientation are required, while the three text
 * fields may be null.
 */
package com.ldf.tele7.domain.model.common

import com.squareup.moshi.JsonClass
import app.catalog3.ImageOrientation

@JsonClass(generateAdapter = true)
data class Image(
    val copyright: String?,
    val height: Int,
    val legend: String?,
    val url: String?,
    val width: Int,
    val orientation: ImageOrientation,
)
