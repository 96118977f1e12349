/*
 * Carries one top-streaming block from the server: common block fields with ContentProgramServer
 * contents plus a nullable background flag.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlockTopStreamingServer(
    override val template: String?,
    override val key: String?,
    override val id: Int?,
    override val title: String?,
    override val urlMobile: String?,
    override val contents: List<ContentProgramServer>?,
    val background: Boolean?,
) : BlockContentServer<ContentProgramServer>()
