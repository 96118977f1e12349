package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.JsonClass
import model.BlockPlatformGridServer

@JsonClass(generateAdapter = true)
data class `BlockPlatformGridServer$Streaming`(
    val template: String?,
    val id: Int?,
    val title: String?
) : BlockPlatformGridServer() {
    /**
     * Prints Streaming instead of the backticked class name a data class would otherwise print.
     */
    override fun toString(): String = "Streaming(template=$template, id=$id, title=$title)"
}
