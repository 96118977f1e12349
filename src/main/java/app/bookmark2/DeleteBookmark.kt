/*
 * Marks the repository bookmark with the given id for removal, and returns nothing.
 */
package app.bookmark2

import app.account3.BookmarkRepository

class DeleteBookmark(
    private val bookmarkRepository: BookmarkRepository
) : suspend (Int) -> Unit {
    override suspend fun invoke(idExternal: Int) {
        bookmarkRepository.markForRemoval(idExternal)
    }
}
