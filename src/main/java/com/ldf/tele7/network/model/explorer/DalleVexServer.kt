/*
 * Holds the required list of replay entries, read from the JSON key r.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DalleVexServer(
        @Json(name = "r")
        val replays: List<ContentProgramServer>
)
