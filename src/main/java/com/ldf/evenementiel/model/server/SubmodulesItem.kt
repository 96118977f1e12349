/*
 * Holds a Gson-parsed submodule entry and turns it into a mobile EventModule, replacing null
 * strings with empty ones and the numeric moduleType with a Type.
 */
package com.ldf.evenementiel.model.server

import com.google.gson.annotations.SerializedName
import com.ldf.evenementiel.model.mobile.EventModule
import com.ldf.evenementiel.model.mobile.Type

data class SubmodulesItem(

	@SerializedName("moduleType")
	val moduleType: Int? = null,

	@SerializedName("moduleTitle")
	val moduleTitle: String? = null,

	@SerializedName("moduleId")
	val moduleId: String? = null,

	@SerializedName("moduleData")
	val moduleData: String? = null,

	@SerializedName("moduleTypeName")
	val moduleTypeName: String? = null
){

	fun toMobile() : EventModule{
		// Codes 1 to 3 map to PROGTV, REPLAY and WEBAPP; null or any other number, such as 7,
		// falls back to DEFAULT.
		val type = when (moduleType){
			1 -> Type.PROGTV
			2 -> Type.REPLAY
			3 -> Type.WEBAPP
			else -> Type.DEFAULT
		}

		return EventModule(moduleId.orEmpty(), moduleTitle.orEmpty() , moduleData.orEmpty(), type)
	}
}
