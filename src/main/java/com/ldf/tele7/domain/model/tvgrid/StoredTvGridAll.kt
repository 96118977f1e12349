package com.ldf.tele7.domain.model.tvgrid

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Modèle de données pour le cache local des grilles TV
 */
@JsonClass(generateAdapter = true)
data class StoredTvGridAll(
    val data: Map<Date, TvGridAll>
)
