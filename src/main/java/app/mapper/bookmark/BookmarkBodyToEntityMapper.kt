/*
 * Builds a local bookmark entity from a posted bookmark body, or returns null when the body's type
 * string is not a recognised bookmark type.
 */
package app.mapper.bookmark

import common.BookmarkAction
import app.bookmark.BookmarkEntity
import app.menu.BookmarkType
import com.ldf.tele7.network.model.account.post.BookmarkBody

class BookmarkBodyToEntityMapper() : BookmarkAction<BookmarkBody, BookmarkEntity?> {

    override fun invoke(input: BookmarkBody):BookmarkEntity? {
        val bookmarkType = BookmarkType.parseBookmarkType(input.type) ?: return null

        // Uses -1 as bookmarkId and leaves contentJson null, since the body carries neither.
        return BookmarkEntity(
            objectId = input.objectId,
            bookmarkId = -1,
            type = bookmarkType,
            contentJson = null,
            updatedAt = System.currentTimeMillis()
        )
    }
}
