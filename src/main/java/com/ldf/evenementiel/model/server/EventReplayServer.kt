/*
 * Gson model of a replay list reply: an item count plus the replay items.
 */
package com.ldf.evenementiel.model.server

import com.google.gson.annotations.SerializedName

data class EventReplayServer(

	@SerializedName("nbItems")
	val nbItems: Int? = null,

	@SerializedName("items")
	val items: List<ReplayItemServer>
)
