/*
 * Sealed Block whose two subclasses, Replay and Streaming, carry the same title, id and contents.
 * Code can read those properties through the parent, and a when over the two cases is exhaustive.
 */
package com.ldf.tele7.domain.model.block

import com.squareup.moshi.JsonClass
import platform.PlatformGridContent

/**
 * A grid of replay or streaming platforms.
 */
sealed class BlockPlatformsGrid : Block {
    abstract val title: String
    abstract val id: String
    abstract val contents: List<PlatformGridContent>

    @JsonClass(generateAdapter = true)
    data class Replay(override val title: String,
                      override val id: String,
                      override val contents: List<PlatformGridContent>): BlockPlatformsGrid()

    @JsonClass(generateAdapter = true)
    data class Streaming(override val title: String,
                      override val id: String,
                      override val contents: List<PlatformGridContent>): BlockPlatformsGrid()
}
