/*
 * Holds one article as read from the server's JSON. The nullable properties may be null or missing
 * in the payload, while every other property must be present and non-null. contentType uses the
 * ContentTypeServer type, imported under the alias ContentType.
 */
package com.ldf.tele7.network.model.article

import com.squareup.moshi.JsonClass
import com.ldf.tele7.network.model.common.RubricServer
import com.ldf.tele7.network.model.article.ContentTypeServer as ContentType
import java.util.Date

@JsonClass(generateAdapter = true)
data class ArticleContentServer(
    val id: String,
    val name: String,
    val publishedAt: Date,
    val updatedAt: Date?,
    val rubric: RubricServer,
    val body: String,
    val headline: String,
    val url: String,
    val urlMobile: String,
    val writers: List<WriterServer>?,
    val mainMedia: MainMediaServer,
    val contentType: ContentType,
    val video: ArticleVideoServer?,
    val childrenContents: List<ArticleSlideServer>?
)
