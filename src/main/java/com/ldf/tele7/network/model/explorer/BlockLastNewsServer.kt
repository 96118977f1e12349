/*
 * Has the same shape as BlockLastNewsRubricServer but is a separate type, so each one has its own
 * JSON adapter.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlockLastNewsServer(
    override val template: String?,
    override val key: String?,
    override val id: Int?,
    override val title: String?,
    override val urlMobile: String?,
    override val contents: List<ContentNewsServer>?,
    val background: Boolean?
) : BlockContentServer<ContentNewsServer>()
