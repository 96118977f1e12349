/*
 * Holds one catalog as decoded from server JSON. Every property is nullable, so any missing key
 * simply yields null.
 */
package com.ldf.tele7.network.model.detailprogram

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class DetailProgramCatalogServer(
    val id: String?,
    val indexedAt: Date?,
    val logoUrl: String?,
    val name: String?,
    val nameT7: String?,
    val platformUrl: String?,
    val type: String?,
    val typeT7: String?,
    val urlT7: String?
)
