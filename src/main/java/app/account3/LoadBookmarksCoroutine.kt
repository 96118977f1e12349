/*
 * Runs fetchBookmarkResponse for a query on the network dependencies' default dispatcher.
 */
package app.account3

import kotlinx.coroutines.withContext

/**
 * Load bookmarks
 */
internal suspend fun BookmarkContext.loadBookmarks(query: String): Any =
    withContext(networkWrapper.defaultDispatcher) {
        fetchBookmarkResponse(networkWrapper, this@loadBookmarks, query)
    }
