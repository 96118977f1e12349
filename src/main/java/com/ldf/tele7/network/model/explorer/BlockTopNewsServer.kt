/*
 * Carries one top-news block from the server: common block fields with ContentNewsServer contents
 * plus a nullable background flag.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlockTopNewsServer(
    override val template: String?,
    override val key: String?,
    override val id: Int?,
    override val title: String?,
    override val urlMobile: String?,
    override val contents: List<ContentNewsServer>?,
    val background: Boolean?,
) : BlockContentServer<ContentNewsServer>()
