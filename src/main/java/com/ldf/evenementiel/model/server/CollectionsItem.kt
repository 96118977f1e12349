/*
 * Gson-mapped collection entry whose id, type and nom default to null when missing.
 */
package com.ldf.evenementiel.model.server

import com.google.gson.annotations.SerializedName

data class CollectionsItem(
    @SerializedName("id")
	val id: String? = null,
    @SerializedName("type")
	val type: String? = null,
    @SerializedName("nom")
	val nom: String? = null
)
