/*
 * Maps the server's event configuration reply, read by Gson with the payload under key r beside
 * error fields, to the app's EventConfig.
 */
package com.ldf.evenementiel.model.server

import com.google.gson.annotations.SerializedName
import com.ldf.evenementiel.model.mobile.EventConfig
import com.ldf.evenementiel.model.mobile.Header

data class EventConfigServer(

	@SerializedName("r")
	val eventServer: EventServer? = null,

	@SerializedName("errNo")
	val errNo: Int? = null,

	@SerializedName("strError")
	val strError: String? = null,

	@SerializedName("debugVersion")
	val debugVersion: String? = null,

	@SerializedName("errors")
	val errors: List<Any>? = null
){

    fun toMobile(isTablet: Boolean): EventConfig{

        // A missing part gives an empty title, a default Header or an empty module list.
        return EventConfig(
            title = eventServer?.eventTitle ?:"",
            header = eventServer?.header?.toMobile(isTablet)?:Header(),
            moduleList = eventServer?.submodules?.map { it-> it.toMobile() }?: listOf()
        )
    }
}
