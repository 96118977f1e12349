package app.bookmark2

import app.account3.BookmarkRepository
import app.menu.BookmarkType
import com.ldf.tele7.domain.model.appconfig.AppConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The ids of the bookmarked contents of a type, as the stored bookmarks change (an article
 * screen's bookmark state: ArticleConfigJob).
 */
class BookmarkIdsProvider(
    private val bookmarkRepository: BookmarkRepository,
) {
    fun observe(appConfig: AppConfig, type: BookmarkType): Flow<List<String>> =
        bookmarkRepository.getBookmarksFlow(type).map { bookmarks -> bookmarks.map { it.objectId.toString() } }
}
