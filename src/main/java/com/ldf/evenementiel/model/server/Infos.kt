/*
 * Holds one JSON object of string flags, which Gson reads and writes through the @SerializedName
 * keys. Keys such as "4:3", "16/9" and "3D" are not valid Kotlin names, so each property carries
 * its own JSON name.
 */
package com.ldf.evenementiel.model.server

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a null default, so Kotlin also generates a no-argument constructor. Gson can
 * use it, which leaves any key absent from the JSON as null. Equality and copy cover all 21
 * properties.
 */
data class Infos(
    @SerializedName("DIFFERE")
    val differe: String? = null,

    @SerializedName("PREMDIF")
    val premdif: String? = null,

    @SerializedName("DERDIF")
    val derdif: String? = null,

    @SerializedName("4:3")
    val format43: String? = null,

    @SerializedName("STM")
    val stm: String? = null,

    @SerializedName("RESUME")
    val resume: String? = null,

    @SerializedName("REDIF")
    val redif: String? = null,

    @SerializedName("TEMPSFORT")
    val tempsfort: String? = null,

    @SerializedName("AUDIOVISION")
    val audiovision: String? = null,

    @SerializedName("3D")
    val format3D: String? = null,

    @SerializedName("CLAIR")
    val clair: String? = null,

    @SerializedName("VOST")
    val vost: String? = null,

    @SerializedName("INEDIT")
    val inedit: String? = null,

    @SerializedName("VM")
    val vm: String? = null,

    @SerializedName("16/9")
    val format169: String? = null,

    @SerializedName("STEREO")
    val stereo: String? = null,

    @SerializedName("DOLBY")
    val dolby: String? = null,

    @SerializedName("HD")
    val hd: String? = null,

    @SerializedName("NOUVEAUTE")
    val nouveaute: String? = null,

    @SerializedName("DIRECT")
    val direct: String? = null,

    @SerializedName("SENAT")
    val senat: String? = null
)
