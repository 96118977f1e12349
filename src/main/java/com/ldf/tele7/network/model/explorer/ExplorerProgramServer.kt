/*
 * Holds one explorer program entry from the server: text fields such as title, genre and format,
 * an optional les7 number, image and mobile URLs, and an optional list of parts; every field may
 * be null.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.ldf.tele7.network.model.common.PartServer as ProgramPart

@JsonClass(generateAdapter = true)
data class ExplorerProgramServer(
    @Json(name = "id") val id: String?,
    @Json(name = "format") val format: String?,
    @Json(name = "genre") val genre: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "subTitle") val subTitle: String?,
    @Json(name = "les7") val les7: Int?,
    @Json(name = "image") val image: String?,
    @Json(name = "mobileUrl") val mobileUrl: String?,
    @Json(name = "parts") val parts: List<ProgramPart>?,
)
