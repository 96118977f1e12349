package com.ldf.evenementiel.model.server

import com.google.gson.annotations.SerializedName

/**
 * Age rating of a broadcast; only its id is read.
 */
data class Csa(

	@field:SerializedName("id")
	val id: Int? = null
)
