/*
 * Holds one stored bookmark: object and bookmark ids, type, optional JSON content, update time,
 * and a state that defaults to NONE.
 */
package app.bookmark

import app.menu.BookmarkType

data class BookmarkEntity(
    val objectId: Int,

    val bookmarkId: Int,

    val type: BookmarkType,

    val contentJson: String? = null,

    val updatedAt: Long,

    val state: BookmarkState = BookmarkState.NONE
) {
    companion object {
        /**
         * Copies every field except state, which takes the given value.
         */
        fun withState(
            entity: BookmarkEntity,
            state: BookmarkState,
        ): BookmarkEntity = BookmarkEntity(
            objectId = entity.objectId,
            bookmarkId = entity.bookmarkId,
            type = entity.type,
            contentJson = entity.contentJson,
            updatedAt = entity.updatedAt,
            state = state,
        )
    }
}
