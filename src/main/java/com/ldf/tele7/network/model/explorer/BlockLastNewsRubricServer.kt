/*
 * A news block that holds a list of ContentNewsServer items and a nullable background flag; any
 * field may be null when it is absent from the JSON.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlockLastNewsRubricServer(
    override val template: String?,
    override val key: String?,
    override val id: Int?,
    override val title: String?,
    override val urlMobile: String?,
    override val contents: List<ContentNewsServer>?,
    val background: Boolean?
) : BlockContentServer<ContentNewsServer>()
