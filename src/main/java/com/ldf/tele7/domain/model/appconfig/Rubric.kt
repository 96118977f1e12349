package com.ldf.tele7.domain.model.appconfig

import com.squareup.moshi.JsonClass

/**
 * data class for a Rubric
 *
 * @param [hidden] if the Rubric is hidden or not
 * @param [id] the id of the Rubric
 * @param [name] the name of the Rubric
 * @param [priority] the priority of this Rubric
 *
 */
@JsonClass(generateAdapter = true)
data class Rubric(
    val hidden: Boolean,
    val id: Int,
    val name: String,
    val priority: Int
)
