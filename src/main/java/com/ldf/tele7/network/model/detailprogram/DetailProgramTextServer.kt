/*
 * Holds one text entry of a program's detail; all four fields may be absent.
 */
package com.ldf.tele7.network.model.detailprogram

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DetailProgramTextServer(
    val order: Int?,
    val text: String?,
    val title: String?,
    val type: String?
)
