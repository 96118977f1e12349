/*
 * Describes one program with required text fields, required images and parts lists, and optional
 * bookmarkId and les7.
 */
package com.ldf.tele7.domain.model.explorer

import com.ldf.tele7.domain.model.common.Image
import com.squareup.moshi.JsonClass
import app.catalog3.ItemCounter

@JsonClass(generateAdapter = true)
data class ExplorerProgram(
    val id: String,
    val bookmarkId: String?,
    val format: String,
    val genre: String,
    val title: String,
    val subTitle: String,
    val les7: Int?,
    val images: List<Image>,
    val mobileUrl: String,
    val parts: List<ItemCounter>
)
