/*
 * Gson-mapped record of optional media strings such as stream, sd and hd variants.
 */
package com.ldf.evenementiel.model.server

import com.google.gson.annotations.SerializedName

/**
 * Each property is nullable and stays null when its JSON key, such as f, i or n, is missing.
 */
data class BaServer(
    @SerializedName("img_video")
	val imgVideo: String? = null,
    @SerializedName("sd")
	val sd: String? = null,
    @SerializedName("hd1080")
	val hd1080: String? = null,
    @SerializedName("stream")
	val stream: String? = null,
    @SerializedName("f")
	val F: String? = null,
    @SerializedName("i")
	val I: String? = null,
    @SerializedName("hd")
	val hd: String? = null,
    @SerializedName("hd720")
	val hd720: String? = null,
    @SerializedName("n")
	val N: String? = null,
    @SerializedName("i_emi")
	val iEmi: String? = null
)
