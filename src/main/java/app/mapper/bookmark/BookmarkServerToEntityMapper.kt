/*
 * Converts a server bookmark into a local bookmark entity, the opposite direction to
 * BookmarkEntityToServerMapper. The server subtype decides the BookmarkType. Channel and platform
 * bookmarks store no content, while program and article content is written out as a JSON string
 * through Moshi adapters and kept in contentJson. Every entity's updatedAt is the current time at
 * mapping, not a server timestamp.
 */
package app.mapper.bookmark

import common.BookmarkAction
import com.squareup.moshi.Moshi
import app.bookmark.BookmarkEntity
import app.menu.BookmarkType
import com.ldf.tele7.network.model.account.BookmarkServer
import com.ldf.tele7.network.model.article.ArticleServerJsonAdapter
import com.ldf.tele7.network.model.detailprogram.DetailProgramServerJsonAdapter

class BookmarkServerToEntityMapper(
    private val moshi: Moshi
) : BookmarkAction<BookmarkServer, BookmarkEntity> {

    fun mapToEntity(bookmarkServer: BookmarkServer): BookmarkEntity {
        // Platform maps to BookmarkType.STREAMING. This matches the reverse mapper, where
        // STREAMING produces BookmarkServer.Platform with type "streaming".
        return when (bookmarkServer) {

            is BookmarkServer.Channel -> BookmarkEntity(
                objectId = bookmarkServer.objectId,
                bookmarkId = bookmarkServer.id,
                type = BookmarkType.CHANNEL,
                contentJson = null,
                updatedAt = System.currentTimeMillis()
            )

            is BookmarkServer.Platform -> BookmarkEntity(
                objectId = bookmarkServer.objectId,
                bookmarkId = bookmarkServer.id,
                type = BookmarkType.STREAMING,
                contentJson = null,
                updatedAt = System.currentTimeMillis()
            )

            is BookmarkServer.Program -> {

                BookmarkEntity(
                    objectId = bookmarkServer.objectId,
                    bookmarkId = bookmarkServer.id,
                    type = BookmarkType.PROGRAM,
                    updatedAt = System.currentTimeMillis(),
                    contentJson = bookmarkServer.content?.let {
                        // Serializes with the same adapter type that BookmarkEntityToServerMapper
                        // uses to parse contentJson, so program content can round-trip between the
                        // two mappers.
                        DetailProgramServerJsonAdapter(moshi).toJson(it)
                    }
                )
            }

            is BookmarkServer.Article -> BookmarkEntity(
                objectId = bookmarkServer.objectId,
                bookmarkId = bookmarkServer.id,
                type = BookmarkType.ARTICLE,
                contentJson = bookmarkServer.content?.let {
                    ArticleServerJsonAdapter(moshi).toJson(it)
                },
                updatedAt = System.currentTimeMillis()
            )
        }
    }

    override fun invoke(input: BookmarkServer): BookmarkEntity = mapToEntity(input)
}
