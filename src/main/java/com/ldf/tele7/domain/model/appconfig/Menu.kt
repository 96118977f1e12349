/*
 * Holds one menu entry: a hidden flag, id, name, priority, route and template, all required.
 */
package com.ldf.tele7.domain.model.appconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Menu(
    val hidden: Boolean,
    val id: Int,
    val name: String,
    val priority: Int,
    val route: String,
    val template: String
)
