/*
 * Groups two number/total pairs under one namespace; both extend ItemCounter and report their
 * number through count(), while total may be null.
 */
package com.ldf.tele7.domain.model.common

import com.squareup.moshi.JsonClass
import app.catalog3.ItemCounter

class Part {
    @JsonClass(generateAdapter = true)
    data class EpisodePart(val number: Int, val total: Int?) : ItemCounter() {
        override fun count() = number
    }

    @JsonClass(generateAdapter = true)
    data class SeasonPart(val number: Int, val total: Int?) : ItemCounter() {
        override fun count() = number
    }
}
