/*
 * Server rubric: required id and name, optional priority, and hidden defaulting to false.
 */
package com.ldf.tele7.network.model.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RubricServer(
        val hidden: Boolean = false,
        val id: Int,
        val name: String,
        val priority: Int?
)
