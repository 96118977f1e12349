/*
 * Loads the stored bookmarks of one type from the repository and turns each into a MenuEntry with
 * the shallow mapper, keeping the repository's order.
 */
package app.bookmark2

import app.account3.BookmarkRepository
import app.mapping2.BookmarkShallowMapper
import app.menu.BookmarkType
import app.menu.MenuEntry

class GetBookmarksUseCase(
    private val bookmarkRepository: BookmarkRepository,
    private val bookmarkDomainMapper: BookmarkShallowMapper
) : suspend (BookmarkType) -> List<MenuEntry> {
    override suspend fun invoke(type: BookmarkType) = bookmarkRepository.getBookmarks(type).map {
        bookmarkDomainMapper.toShallowDomain(it)
    }
}
