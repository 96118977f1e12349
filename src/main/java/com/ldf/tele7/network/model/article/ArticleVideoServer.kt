/*
 * Describes a video attached to an article, with three required string properties.
 */
package com.ldf.tele7.network.model.article

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleVideoServer(
    val name: String,
    val embedUrl: String,
    val dataId: String
)
