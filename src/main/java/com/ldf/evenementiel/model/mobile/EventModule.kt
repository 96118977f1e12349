/*
 * Serializable mobile record holding an id, title, URL and Type.
 */
package com.ldf.evenementiel.model.mobile

import java.io.Serializable

data class EventModule(
    val id: String,
    val title: String,
    val url: String,
    val type: Type
) : Serializable
