/*
 * Channel data from server JSON; only name is non-nullable and therefore required.
 */
package com.ldf.tele7.network.model.detailprogram

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DetailProgramChannelServer(
    val id: String?,
    val logoHD: String?,
    val logoSTD: String?,
    val name: String
)
