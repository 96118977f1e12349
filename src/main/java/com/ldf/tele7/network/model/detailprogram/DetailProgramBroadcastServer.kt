/*
 * Data class that holds one broadcast of a program as read from JSON.
 */
package com.ldf.tele7.network.model.detailprogram

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Every property is nullable, so a key that is absent or null in the payload leaves its property
 * null.
 */
@JsonClass(generateAdapter = true)
data class DetailProgramBroadcastServer (
    val id: String?,
    val broadcastAt: Date?,
    val channel: DetailProgramChannelServer?,
    val closedCaptioning: Boolean?,
    val encrypt: Boolean?,
    val fourK: Boolean?,
    val hd: Boolean?,
    val audioDescription: Boolean?,
    val live: Boolean?,
    val multiLanguage: Boolean?,
    val newBroadcast: Boolean?,
    val original: Boolean?,
    val rebroadcast: Boolean?,
    val signLanguage: Boolean?,
    val sixteenByNine: Boolean?,
    val threeD: Boolean?
)
