/*
 * Wraps one ArticleContentServer, which the JSON carries under the key "r".
 */
package com.ldf.tele7.network.model.article

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleServer(
    @Json(name = "r") val articleContentServer: ArticleContentServer
)
