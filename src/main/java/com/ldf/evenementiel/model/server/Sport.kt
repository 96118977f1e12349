/*
 * Gson maps the JSON keys "EVENEMENT" and "CHAMPIONNAT" here; each stays null if absent.
 */
package com.ldf.evenementiel.model.server

import com.google.gson.annotations.SerializedName

data class Sport(

	@SerializedName("EVENEMENT")
	val eVENEMENT: EVENEMENT? = null,

	@SerializedName("CHAMPIONNAT")
	val cHAMPIONNAT: CHAMPIONNAT? = null
)
