/*
 * Gives a flow of channel bookmark ids. It emits a new id list each time the repository's channel
 * bookmark flow emits.
 */
package app.bookmark2

import app.account3.BookmarkRepository
import app.menu.BookmarkType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ObserveChannelBookmarks(
    private val bookmarkRepository: BookmarkRepository
) : () -> Flow<List<Int>> {
    override fun invoke() = bookmarkRepository.getBookmarksFlow(BookmarkType.CHANNEL).map { bookmarks ->
        bookmarks.map { it.id }
    }
}
