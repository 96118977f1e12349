/*
 * Groups eight StaticUrl values, cgu through youtube, in a data class marked for Moshi JSON
 * adapter support.
 */
package com.ldf.tele7.domain.model.appconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StaticPages(
    val cgu: StaticUrl,
    val facebook: StaticUrl,
    val instagram: StaticUrl,
    val legalInfo: StaticUrl,
    val pinterest: StaticUrl,
    val tiktok: StaticUrl,
    val twitter: StaticUrl,
    val youtube: StaticUrl
)
