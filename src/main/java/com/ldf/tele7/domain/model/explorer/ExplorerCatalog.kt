/*
 * Model with a required id and logoUrl and an optional name.
 */
package com.ldf.tele7.domain.model.explorer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ExplorerCatalog(
public val id: String,
public val name: String?,
public val logoUrl: String
)
