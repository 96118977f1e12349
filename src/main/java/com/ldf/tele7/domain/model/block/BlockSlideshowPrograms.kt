/*
 * Programs slideshow Block whose seven properties, loginRequired among them, Moshi maps from
 * same-named JSON keys through its own adapter class.
 */
package com.ldf.tele7.domain.model.block

import com.ldf.tele7.domain.model.explorer.ContentProgram
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlockSlideshowPrograms(
    val key: String,
    val id: Int,
    val title: String,
    val urlMobile: String,
    val contents: List<ContentProgram>,
    val hasBackground: Boolean,
    val loginRequired: Boolean,
) : Block
