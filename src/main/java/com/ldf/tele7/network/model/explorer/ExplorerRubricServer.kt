/*
 * Holds a rubric's id and name as parsed from JSON, both nullable.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExplorerRubricServer(
    @Json(name = "id")
    val id: String?,
    @Json(name = "name")
    val name: String?
)
