package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.JsonClass

/**
 * Every property is nullable, so absent JSON keys simply become null without error.
 */
@JsonClass(generateAdapter = true)
data class BlockTopStreamingServer(
    val template: String?,
    val key: String?,
    val id: Int?,
    val title: String?,
    val urlMobile: String?,
    val contents: List<ContentProgramServer>?,
    val background: Boolean?,
) : BlockContentServer<ContentProgramServer>()
