package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.JsonClass

/**
 * Every property is nullable, so absent JSON keys simply become null.
 */
@JsonClass(generateAdapter = true)
data class BlockTopNewsServer(
    val template: String?,
    val key: String?,
    val id: Int?,
    val title: String?,
    val urlMobile: String?,
    val contents: List<ContentNewsServer>?,
    val background: Boolean?,
) : BlockContentServer<ContentNewsServer>()
