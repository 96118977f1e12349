/*
 * Holds one newsletter opt-in choice: a numeric id and its label.
 */
package com.ldf.tele7.domain.model.appconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsletterOptin(
    val id: Int,
    val label: String
)
