/*
 * Moshi model with all fields required; requiredLogin travels under the JSON key required_login.
 */
package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GridFilterServer(
    val id: Int,
    val name: String,
    @Json(name = "required_login") val requiredLogin: Boolean
)
