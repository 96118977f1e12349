package com.ldf.tele7.network.model.detailprogram

import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so each key may be missing.
 */
@JsonClass(generateAdapter = true)
data class DetailProgramNationalityServer(
    val adjectiv: String?,
    val combinated: String?,
    val iso3166A2: String?,
    val iso3166A3: String?,
    val name: String?,
    val order: Int?
)
