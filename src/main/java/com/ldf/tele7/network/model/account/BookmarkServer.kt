/*
 * Describes a bookmark from the account API as a sealed hierarchy of four data classes, Program,
 * Channel, Platform and Article, which all carry id, objectId and type. Program and Article add a
 * nullable content payload, and each subclass asks Moshi for its own adapter through JsonClass.
 */
package com.ldf.tele7.network.model.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.ldf.tele7.network.model.article.ArticleServer
import com.ldf.tele7.network.model.detailprogram.DetailProgramServer

sealed class BookmarkServer(open val type: String) {

    @JsonClass(generateAdapter = true)
    data class Program(
        override val id: Int,
        override val objectId: Int,
        override val type: String,
        val content: DetailProgramServer?
    ): BookmarkServer(
        type
    )

    @JsonClass(generateAdapter = true)
    data class Channel(
        override val id: Int,
        override val objectId: Int,
        override val type: String,
    ): BookmarkServer(
        type
    )

    @JsonClass(generateAdapter = true)
    data class Platform(
        override val id: Int,
        override val objectId: Int,
        override val type: String,
    ): BookmarkServer(
        type
    )

    @JsonClass(generateAdapter = true)
    data class Article(
        override val id: Int,
        override val objectId: Int,
        override val type: String,
        val content: ArticleServer?
    ): BookmarkServer(
        type
    )

    /**
     * The Json names on these abstract properties equal the Kotlin names, so the JSON keys stay id
     * and objectId.
     */
    @Json(name = "id") abstract val id: Int
    @Json(name = "objectId") abstract val objectId: Int
}
