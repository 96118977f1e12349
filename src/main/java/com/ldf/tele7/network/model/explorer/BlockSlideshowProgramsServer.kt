/*
 * Describes a slideshow block of program entries with nullable inherited fields and a background
 * flag. When the constructor is called without loginRequired, it is false.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlockSlideshowProgramsServer(
    override val template: String?,
    override val key: String?,
    override val id: Int?,
    override val title: String?,
    override val urlMobile: String?,
    override val contents: List<ContentProgramServer>?,
    val background: Boolean?,
    val loginRequired: Boolean = false
) : BlockContentServer<ContentProgramServer>()
