/*
 * Groups eight static links read from JSON, each a title and URL pair. Two of them come from keys
 * that differ from their property names.
 */
package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StaticPagesServer(
    @Json(name = "CGU") val cgu: StaticUrlServer,
    val facebook: StaticUrlServer,
    val instagram: StaticUrlServer,
    @Json(name = "legal_info") val legalInfo: StaticUrlServer,
    val pinterest: StaticUrlServer,
    val tiktok: StaticUrlServer,
    val twitter: StaticUrlServer,
    val youtube: StaticUrlServer
)
