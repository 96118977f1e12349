/*
 * Gson model of header values in tablet and smartphone variants, which toMobile narrows to the
 * pair for one device.
 */
package com.ldf.evenementiel.model.server

import com.google.gson.annotations.SerializedName
import com.ldf.evenementiel.model.mobile.Header

data class HeaderServer(

	@SerializedName("tablette_background")
	val tabletteBackground: String? = null,

	@SerializedName("smartphone_foreground")
	val smartphoneForeground: String? = null,

	@SerializedName("tablette_foreground")
	val tabletteForeground: String? = null,

	@SerializedName("smartphone_background")
	val smartphoneBackground: String? = null
) {

    fun toMobile(isTablet: Boolean): Header{
        // Passes foreground then background, and a null value becomes an empty string.
        return if(isTablet){
            Header(tabletteForeground?:"", tabletteBackground?:"")
        }else{
            Header(smartphoneForeground?:"", smartphoneBackground?:"")
        }
    }
}
