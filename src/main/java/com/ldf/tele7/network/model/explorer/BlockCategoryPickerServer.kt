package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.JsonClass

/**
 * A block whose template names a replay or a streaming category picker.
 */
sealed class BlockCategoryPickerServer : BlockServer() {

    @JsonClass(generateAdapter = true)
    data class Replay(
        override val template: String?,
        val id: Int?,
        val title: String?
    ) : BlockCategoryPickerServer() {
        /**
         * Prints the short name Replay.
         */
        override fun toString(): String = "Replay(template=$template, id=$id, title=$title)"
    }

    @JsonClass(generateAdapter = true)
    data class Streaming(
        override val template: String?,
        val id: Int?,
        val title: String?
    ) : BlockCategoryPickerServer() {
        /**
         * Prints the short name Streaming.
         */
        override fun toString(): String = "Streaming(template=$template, id=$id, title=$title)"
    }
}
