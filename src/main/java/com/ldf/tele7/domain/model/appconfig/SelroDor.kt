package com.ldf.tele7.domain.model.appconfig

import com.squareup.moshi.JsonClass

/**
 * Every property is non-nullable, so a SelroDor always carries channels, id, logoUrl, name and
 * priority.
 */
@JsonClass(generateAdapter = true) data class SelroDor(
    val channels: List<Channel>,
    val id: String,
    val logoUrl: String,
    val name: String,
    val priority: Int,
)
