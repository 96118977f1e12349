/*
 * Holds the Gson-parsed thumbnail strings and converts them to a mobile Thumbnails, with nulls
 * becoming empty strings.
 */
package com.ldf.evenementiel.model.server

import com.google.gson.annotations.SerializedName
import com.ldf.evenementiel.model.mobile.Thumbnails

data class ThumbnailsServer(

	@SerializedName("s")
	val small: String? = null,

	@SerializedName("xl")
	val xl: String? = null,

	@SerializedName("l")
	val large: String? = null
){

	fun toMobile(): Thumbnails{
		// The arguments go in the order small, large, xl, which differs from the field declaration
		// order.
		return Thumbnails(small.orEmpty(), large.orEmpty(), xl.orEmpty())
	}
}
