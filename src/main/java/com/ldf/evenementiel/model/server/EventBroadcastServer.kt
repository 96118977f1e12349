/*
 * Gson-mapped response carrying errNo, strError, error, nbFounds and a DatasItem list.
 */
package com.ldf.evenementiel.model.server

import com.google.gson.annotations.SerializedName

/**
 * Each field is null when its JSON key is absent.
 */
data class EventBroadcastServer(
    @SerializedName("errNo")
	val errNo: Int? = null,
    @SerializedName("strError")
	val strError: String? = null,
    @SerializedName("datas")
	val datas: List<DatasItem>? = null,
    @SerializedName("error")
	val error: Boolean? = null,
    @SerializedName("nbFounds")
	val nbFounds: Int? = null
)
