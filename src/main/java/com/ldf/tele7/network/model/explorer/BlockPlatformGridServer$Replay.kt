package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.JsonClass
import model.BlockPlatformGridServer

@JsonClass(generateAdapter = true)
data class `BlockPlatformGridServer$Replay`(
    val template: String?,
    val id: Int?,
    val title: String?
) : BlockPlatformGridServer() {
    /**
     * Prints Replay instead of the backticked class name a data class would otherwise print.
     */
    override fun toString(): String = "Replay(template=$template, id=$id, title=$title)"
}
