/*
 * Image data from the server: nullable text fields plus non-null integer height and width.
 */
package com.ldf.tele7.network.model.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageServer(
        val copyright: String?,
        val height: Int,
        val legend: String?,
        val orientation: String?,
        val url: String?,
        val width: Int
)
