/*
 * Gson maps a server photo's JSON keys onto Photo169's seven nullable strings; any key missing
 * from the JSON leaves its field null.
 */
package com.ldf.evenementiel.model.server

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, which Gson
 * can use to create the object.
 */
data class Photo169(
    @SerializedName("copyright") val copyright: String? = null,

    @SerializedName("show_small") val showSmall: String? = null,

    @SerializedName("original") val original: String? = null,

    @SerializedName("show_detail") val showDetail: String? = null,

    @SerializedName("name") val name: String? = null,

    @SerializedName("legende") val legende: String? = null,

    @SerializedName("show_medium") val showMedium: String? = null
)
