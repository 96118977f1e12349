/*
 * Data class holding one catalog entry for a program; every property is nullable.
 */
package com.ldf.tele7.network.model.detailprogram

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class DetailProgramCatalogItemServer (
    val availableFrom: Date?,
    val availableTo: Date?,
    val catalog: DetailProgramCatalogServer?,
    val id: String?,
    val isReplay: Boolean?,
    val url: String?
)
