/*
 * Data class BlockAd, an ExplorerBlock of three ints and two strings, all non-null and required by
 * BlockAdJsonAdapter.
 */
package com.ldf.tele7.domain.model.explorer

import block.ExplorerBlock
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlockAd(
    val id: Int,
    val firstPosition: Int,
    val firstFormat: String,
    val occurrence: Int,
    val occurrenceFormat: String
): ExplorerBlock
