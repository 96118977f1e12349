package app.storage.dao

import app.bookmark.BookmarkEntity
import app.menu.BookmarkType
import kotlinx.coroutines.flow.Flow

/**
 * The bookmark table's queries. BookmarkDao_Impl runs them through Room; T7Database hands it out.
 */
interface BookmarkDao {
    suspend fun getBookmarks(): List<BookmarkEntity>

    suspend fun getBookmarksByType(type: BookmarkType): List<BookmarkEntity>

    fun getBookmarksAsFlow(): Flow<List<BookmarkEntity>>

    fun getBookmarksByTypeAsFlow(type: BookmarkType): Flow<List<BookmarkEntity>>

    suspend fun queryByObjectId(objectId: Int): BookmarkEntity?

    fun getBookmarkByObjectIdAsFlow(objectId: Int): Flow<BookmarkEntity?>

    suspend fun findBookmarkById(id: Int): BookmarkEntity?

    /** Stores the bookmarks in one transaction; a stored row with the same object id is replaced. */
    suspend fun deleteAllAndInsert(bookmarks: List<BookmarkEntity>)

    suspend fun update(bookmark: BookmarkEntity)

    suspend fun clearAllMarked()

    suspend fun deleteByObjectId(objectId: Int)

    /** Deletes the rows whose bookmark ids (the server's, not the objects') are given. */
    suspend fun deleteByIds(ids: List<Int>)

    suspend fun deleteByType(type: BookmarkType)
}
