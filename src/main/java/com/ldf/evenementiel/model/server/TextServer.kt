/*
 * Holds the texts found under JSON keys "150" and "600"; missing keys stay null.
 */
package com.ldf.evenementiel.model.server

import com.google.gson.annotations.SerializedName

data class TextServer(

	@SerializedName("150")
	val text150: String? = null,

	@SerializedName("600")
	val text600: String? = null
)
