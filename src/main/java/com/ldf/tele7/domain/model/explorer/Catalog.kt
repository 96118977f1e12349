/*
 * Catalog entry with three required, non-null string fields.
 */
package com.ldf.tele7.domain.model.explorer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Catalog(
    val id: String,
    val name: String,
    val logoUrl: String
)
