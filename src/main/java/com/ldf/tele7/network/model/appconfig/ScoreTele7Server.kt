/*
 * Pairs a text label with an integer score; both are required.
 */
package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScoreTele7Server(
    val label: String,
    val score: Int,
)
