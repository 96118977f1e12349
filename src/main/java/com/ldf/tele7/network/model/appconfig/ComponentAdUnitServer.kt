package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.JsonClass

/**
 * One ad placed at a fixed position inside a component.
 */
@JsonClass(generateAdapter = true)
data class ComponentAdUnitServer(
    val position: Int,
    val adUnit: String,
    val format: String
)
