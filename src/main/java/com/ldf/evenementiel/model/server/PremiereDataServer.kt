/*
 * Gson-mapped holder for the optional "ba" JSON object; it stays null when absent.
 */
package com.ldf.evenementiel.model.server

import com.google.gson.annotations.SerializedName

data class PremiereDataServer(

	@SerializedName("ba")
	val ba: BaServer? = null
)
