/*
 * Holds a rubric's id and name, both required non-null strings.
 */
package com.ldf.tele7.domain.model.explorer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExplorerRubric(
    val id: String,
    val name: String
)
