/*
 * Serializable pair of foreground and background strings, both defaulting to empty.
 */
package com.ldf.evenementiel.model.mobile

import java.io.Serializable

data class Header(
    val foreground: String = "",
    val background: String = ""
) : Serializable
