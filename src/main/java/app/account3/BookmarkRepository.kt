package app.account3

import app.bookmark.BookmarkState
import app.mapper.bookmark.BookmarkBodyToEntityMapper
import app.mapper.bookmark.BookmarkEntityToServerMapper
import app.mapper.bookmark.BookmarkServerToEntityMapper
import app.menu.BookmarkType
import app.storage.dao.BookmarkDao
import com.ldf.tele7.network.model.account.BookmarkServer
import com.ldf.tele7.network.model.account.post.BookmarkBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class BookmarkRepository(
    private val bookmarkDao: BookmarkDao,
    private val bookmarkEntityMapper: BookmarkServerToEntityMapper,
    private val tmpBookmarkEntityMapper: BookmarkBodyToEntityMapper,
    private val bookmarkServerMapper: BookmarkEntityToServerMapper
) {

    /**
     * stocke la liste spécifiée en base de données
     */
    suspend fun insertServerBookmarks(bookmarks: List<BookmarkServer>) {
        // Every server item is mapped before the DAO call, so a mapper exception leaves the stored
        // rows untouched.
        bookmarkDao.deleteAllAndInsert(bookmarks.map { bookmarkEntityMapper.mapToEntity(it) })
    }

    /**
     * @param id l'id de l'objet (pas le id de l'entrée en base)
     * annule la suppression de l'objet dont l'id spécifié
     */
    suspend fun cancelRemoval(id: Int) {
        // An unknown object id is a silent no-op.
        val bookmark = bookmarkDao.queryByObjectId(id) ?: return
        bookmark.copy(state = BookmarkState.NONE).apply {
            bookmarkDao.update(this)
        }
    }

    suspend fun deleteAllMarkedForRemoval() {
        bookmarkDao.clearAllMarked()
    }

    suspend fun getBookmarks(type: BookmarkType?): List<BookmarkServer> {
        val bookmarks = if (type != null) {
            bookmarkDao.getBookmarksByType(type)
        } else {
            bookmarkDao.getBookmarks()
        }
        // Rows marked WILL_BE_REMOVED stay in the table until deleteAllMarkedForRemoval runs, but
        // they are hidden here.
        return bookmarks.filter { it.state != BookmarkState.WILL_BE_REMOVED }
            .map { bookmarkServerMapper.mapToServer(it) }
    }

    /**
     * Like getBookmarks, rows marked WILL_BE_REMOVED are hidden (as BookmarkMappingCollector's
     * list mode does).
     */
    fun getBookmarksFlow(bookmarkType: BookmarkType?): Flow<List<BookmarkServer>> {
        return when (bookmarkType) {
            is BookmarkType -> bookmarkDao.getBookmarksByTypeAsFlow(bookmarkType)
                .map { it.filter { it.state != BookmarkState.WILL_BE_REMOVED }.map { bookmarkServerMapper.mapToServer(it) } }

            null -> bookmarkDao.getBookmarksAsFlow()
                .map { it.filter { it.state != BookmarkState.WILL_BE_REMOVED }.map { bookmarkServerMapper.mapToServer(it) } }
        }
    }

    /** The stored bookmark of an object (null while there is none), as it changes. */
    fun getBookmarkFlowByObjectId(objectId: Int): Flow<BookmarkServer?> =
        bookmarkDao.getBookmarkByObjectIdAsFlow(objectId).map { it?.let { bookmarkServerMapper.mapToServer(it) } }

    suspend fun findBookmarkById(id: Int): BookmarkServer? {
        return bookmarkDao.findBookmarkById(id)?.let {
            bookmarkServerMapper.mapToServer(it)
        }
    }

    /**
     * @return null si aucun bookmark correspondant à l'id n'a été trouvé (et donc non marqué), sinon non
     */
    suspend fun getBookmarkById(id: Int): BookmarkServer? {
        // Looks up by object id, like markForRemoval, not through findBookmarkById.
        return bookmarkDao.queryByObjectId(id)?.let {
            bookmarkServerMapper.mapToServer(it)
        }
    }

    /**
     * @param id l'id de l'objet (pas celui de la table abd)
     * marque l'objet comme supprimé lors du prochain delete explicite
     */
    suspend fun markForRemoval(id: Int) {
        val bookmark = bookmarkDao.queryByObjectId(id) ?: return
        // Soft delete: the row stays until deleteAllMarkedForRemoval, and cancelRemoval can set it
        // back to NONE.
        bookmark.copy(state = BookmarkState.WILL_BE_REMOVED).apply {
            bookmarkDao.update(this)
        }
    }

    /**
     * Stores the bookmarks sent to the server before it answers; a body of an unknown type is
     * skipped.
     */
    suspend fun saveBookmarks(bookmarks: List<BookmarkBody>) {
        bookmarkDao.deleteAllAndInsert(bookmarks.mapNotNull { tmpBookmarkEntityMapper(it) })
    }

    /** The server took the bookmarks: their stored rows stand as they are (state NONE). */
    suspend fun markSynced(bookmarks: List<BookmarkBody>) {
        bookmarks.forEach { cancelRemoval(it.objectId) }
    }

    /** The server refused the bookmarks: their stored rows go again. */
    suspend fun removeBookmarks(bookmarks: List<BookmarkBody>) {
        bookmarks.forEach { bookmarkDao.deleteByObjectId(it.objectId) }
    }

    suspend fun deleteBookmarksByType(type: BookmarkType) {
        bookmarkDao.deleteByType(type)
    }

    /** Drops the stored rows of the bookmarks with these ids (the server's, not the objects'). */
    suspend fun deleteBookmarks(ids: List<Int>) {
        ids.forEach { id -> bookmarkDao.findBookmarkById(id)?.let { bookmarkDao.deleteByObjectId(it.objectId) } }
    }
}
