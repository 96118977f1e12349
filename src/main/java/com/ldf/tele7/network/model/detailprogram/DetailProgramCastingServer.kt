/*
 * Data class holding one cast entry; all properties are nullable and default to nothing.
 */
package com.ldf.tele7.network.model.detailprogram

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DetailProgramCastingServer (
    val firstName: String?,
    val id: Int?,
    val lastName: String?,
    val order: Int?,
    val role: String?,
    val type: String?
)
