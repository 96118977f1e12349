package app.bookmark2

import app.account3.BookmarkRepository

/**
 * Passes a bookmark object ID on to [BookmarkRepository].
 */
class BookmarkLookup(
    val bookmarkRepository: BookmarkRepository,
) : suspend (Int) -> Unit {

    /**
     * Returns nothing, so any result the repository fetch produces is not passed back to callers.
     */
    suspend fun fetchBookmark(bookmarkId: Int) {
        bookmarkRepository.cancelRemoval(bookmarkId)
    }

    override suspend fun invoke(bookmarkId: Int) {
        fetchBookmark(bookmarkId)
    }
}
