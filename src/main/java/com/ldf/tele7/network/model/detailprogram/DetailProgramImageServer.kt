/*
 * Holds the nine nullable image fields of a program detail, which Moshi reads and writes through
 * its generated adapter.
 */
package com.ldf.tele7.network.model.detailprogram

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DetailProgramImageServer(
    val basename: String?,
    val copyright: String?,
    val height: Int?,
    val legend: String?,
    val orientation: String?,
    val source: String?,
    val url: String?,
    val version: String?,
    val width: Int?
)
