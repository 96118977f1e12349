package com.ldf.tele7.network.model.detailprogram

import com.squareup.moshi.JsonClass

/**
 * Both fields are nullable; either key may be absent from the JSON.
 */
@JsonClass(generateAdapter = true)
data class DetailProgramOverloadServer(
    val name: String?,
    val value: String?
)
