/*
 * Converts a stored bookmark entity into the BookmarkServer subtype that matches the entity's
 * BookmarkType. Channel and streaming entries carry only their ids and a fixed type string.
 * Program and article entries also parse the stored contentJson back into server content through
 * Moshi adapters. invoke delegates to mapToServer, so both entry points give the same result.
 */
package app.mapper.bookmark

import common.BookmarkAction
import com.squareup.moshi.Moshi
import app.bookmark.BookmarkEntity
import app.menu.BookmarkType
import com.ldf.tele7.network.model.account.BookmarkServer
import com.ldf.tele7.network.model.article.ArticleServerJsonAdapter
import com.ldf.tele7.network.model.detailprogram.DetailProgramServerJsonAdapter

class BookmarkEntityToServerMapper(
    private val moshi: Moshi
) : BookmarkAction<BookmarkEntity, BookmarkServer> {

    fun mapToServer(bookmarkEntity: BookmarkEntity): BookmarkServer {
        // The when has no else branch, so it must cover every BookmarkType, and adding a type
        // forces a new branch here.
        return when (bookmarkEntity.type) {

            BookmarkType.CHANNEL -> BookmarkServer.Channel(
                objectId = bookmarkEntity.objectId,
                id = bookmarkEntity.bookmarkId,
                type = "channel"
            )

            BookmarkType.STREAMING -> BookmarkServer.Platform(
                objectId = bookmarkEntity.objectId,
                id = bookmarkEntity.bookmarkId,
                type = "streaming"
            )

            BookmarkType.PROGRAM -> {

                // A null contentJson gives null content without calling the adapter. A new adapter
                // is built from moshi on every call.
                val program = bookmarkEntity.contentJson?.let {
                    DetailProgramServerJsonAdapter(moshi).fromJson(it)
                }
                BookmarkServer.Program(
                    objectId = bookmarkEntity.objectId,
                    id = bookmarkEntity.bookmarkId,
                    type = "program",
                    content = program
                )
            }

            BookmarkType.ARTICLE -> {
                val article = bookmarkEntity.contentJson?.let {
                    ArticleServerJsonAdapter(moshi).fromJson(it)
                }

                BookmarkServer.Article(
                    objectId = bookmarkEntity.objectId,
                    id = bookmarkEntity.bookmarkId,
                    type = "article",
                    content = article
                )
            }
        }
    }

    override fun invoke(input: BookmarkEntity): BookmarkServer = mapToServer(input)

}
