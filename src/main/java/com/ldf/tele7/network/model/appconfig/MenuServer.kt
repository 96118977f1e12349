/*
 * Moshi-mapped menu entry; with no default values, each of its six fields is required.
 */
package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MenuServer(
    val hidden: Boolean,
    val id: Int,
    val name: String,
    val priority: Int,
    val route: String,
    val template: String
)
