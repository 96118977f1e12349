/*
 * Block carrying ad settings read from JSON; adUnit and adSize are nullable, and every other
 * property is required.
 */
package com.ldf.tele7.domain.model.block

import com.google.android.gms.ads.AdSize
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlockAd(
    val id: Int,
    val firstPosition: Int,
    val firstFormat: String,
    val occurrence: Int,
    val occurrenceFormat: String,
    val adUnit: String?,
    val adSize: AdSize?) : Block
