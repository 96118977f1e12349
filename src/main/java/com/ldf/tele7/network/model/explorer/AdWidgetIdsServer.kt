/*
 * Holds the one nullable widget id read from the android key.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdWidgetIdsServer(
    val android: String?
)
