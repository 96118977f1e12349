package com.ldf.evenementiel.model.server

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "169" is not a valid Kotlin identifier, so it maps to photo169; absent keys
 * stay null.
 */
data class Photos(

	@SerializedName("copyright")
	val copyright: String? = null,

	@SerializedName("show_small")
	val showSmall: String? = null,

	@SerializedName("original")
	val original: String? = null,

	@SerializedName("169")
	val photo169: Photo169? = null,

	@SerializedName("show_detail")
	val showDetail: String? = null,

	@SerializedName("name")
	val name: String? = null,

	@SerializedName("legende")
	val legende: String? = null,

	@SerializedName("show_medium")
	val showMedium: String? = null
)
