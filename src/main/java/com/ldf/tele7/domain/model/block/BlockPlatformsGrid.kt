package com.ldf.tele7.domain.model.block

import blocks.MenuSelectionListener
import com.squareup.moshi.JsonClass

class BlockPlatformsGrid {

    /**
     * Replay and Streaming have identical fields and differ only by type.
     */
    @JsonClass(generateAdapter = true)
    data class Replay(override val title: String,
                      override val id: String,
                      override val contents: List<*>): MenuSelectionListener(contents)

    /**
     * contents is star-projected, and the same list is also passed to the superclass constructor.
     */
    @JsonClass(generateAdapter = true)
    data class Streaming(override val title: String,
                      override val id: String,
                      override val contents: List<*>): MenuSelectionListener(contents)
}
