package com.ldf.evenementiel.model.server

import com.google.gson.annotations.SerializedName

data class Infos(
    @SerializedName("DIFFERE")
    val dIFFERE: String? = null,

    @SerializedName("PREMDIF")
    val pREMDIF: String? = null,

    @SerializedName("DERDIF")
    val dERDIF: String? = null,

    @SerializedName("4:3")
    val jsonMember43: String? = null,

    @SerializedName("STM")
    val sTM: String? = null,

    @SerializedName("RESUME")
    val rESUME: String? = null,

    @SerializedName("REDIF")
    val rEDIF: String? = null,

    @SerializedName("TEMPSFORT")
    val tEMPSFORT: String? = null,

    @SerializedName("AUDIOVISION")
    val aUDIOVISION: String? = null,

    @SerializedName("3D")
    val jsonMember3D: String? = null,

    @SerializedName("CLAIR")
    val cLAIR: String? = null,

    @SerializedName("VOST")
    val vOST: String? = null,

    @SerializedName("INEDIT")
    val iNEDIT: String? = null,

    @SerializedName("VM")
    val vM: String? = null,

    @SerializedName("16/9")
    val jsonMember169: String? = null,

    @SerializedName("STEREO")
    val sTEREO: String? = null,

    @SerializedName("DOLBY")
    val dOLBY: String? = null,

    @SerializedName("HD")
    val hD: String? = null,

    @SerializedName("NOUVEAUTE")
    val nOUVEAUTE: String? = null,

    @SerializedName("DIRECT")
    val dIRECT: String? = null,

    @SerializedName("SENAT")
    val sENAT: String? = null
)
