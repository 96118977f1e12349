/*
 * Gson model of the event payload: title, submodules and header, each null when absent from the
 * reply.
 */
package com.ldf.evenementiel.model.server

import com.google.gson.annotations.SerializedName

data class EventServer(

	@SerializedName("eventTitle")
	val eventTitle: String? = null,

	@SerializedName("submodules")
	val submodules: List<SubmodulesItem>? = null,

	@SerializedName("header")
	val header: HeaderServer?=null
)
