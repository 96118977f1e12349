/*
 * Serializable small, large and xlarge strings, each defaulting to empty.
 */
package com.ldf.evenementiel.model.mobile

import java.io.Serializable

data class Thumbnails(
    val small: String = "",
    val large: String = "",
    val xlarge: String = ""
) : Serializable
