package com.ldf.tele7.domain.model.appconfig

import com.squareup.moshi.JsonClass

/**
 * data class for a Tele7 score
 *
 * @param [label] the label of this score
 * @param [score] the score
 *
 */
@JsonClass(generateAdapter = true)
data class ScoreTele7(
    val label: String,
    val score: Int
)
