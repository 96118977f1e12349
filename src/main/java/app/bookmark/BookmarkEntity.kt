package app.bookmark

import app.menu.BookmarkType

/**
 * contentJson defaults to null and state to NONE.
 */
data class BookmarkEntity(
    val objectId: Int,

    val id: Int,

    val type: BookmarkType,

    val contentJson: String? = null,

    val timestamp: Long,

    val state: BookmarkState = BookmarkState.NONE
) {
    companion object {
        /**
         * Copies every field except state, which is replaced. The result is the same as copy(state
         * = state).
         */
        fun withState(
            entity: BookmarkEntity,
            state: BookmarkState,
        ): BookmarkEntity = BookmarkEntity(
            objectId = entity.objectId,
            id = entity.id,
            type = entity.type,
            contentJson = entity.contentJson,
            timestamp = entity.timestamp,
            state = state,
        )
    }
}
