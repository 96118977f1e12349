package com.ldf.tele7.domain.model.tvgrid

import com.squareup.moshi.JsonClass

/**
 * Grille TV : liste des chaînes et nombre de pages
 */
@JsonClass(generateAdapter = true)
data class TvGridAll(
    val channels: List<TvGridChannel>,
    val id: String,
    val totalPages: Int? = 1
)
