/*
 * Holds one article slide; all four properties are required and non-null.
 */
package com.ldf.tele7.network.model.article

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleSlideServer(
    val id: String,
    val name: String,
    val mainMedia: MainMediaServer,
    val body: String
)
