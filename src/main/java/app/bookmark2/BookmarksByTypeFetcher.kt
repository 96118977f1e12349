package app.bookmark2

import app.account3.BookmarkRepository
import app.mapping2.BookmarkServerMapper
import app.menu.BookmarkType
import com.ldf.tele7.domain.model.appconfig.AppConfig

/**
 * One-shot fetch of bookmarks filtered by type, mapped through [BookmarkServerMapper].
 */
class BookmarksByTypeFetcher(
    val bookmarkRepository: BookmarkRepository,
    val bookmarkDomainMapper: BookmarkServerMapper,
) : suspend (AppConfig, BookmarkType?) -> List<*> {

    /**
     * A null type is passed on unchanged to the repository. An empty result maps to an empty list,
     * keeping order.
     */
    suspend fun fetchBookmarksByType(appConfig: AppConfig, type: BookmarkType?): List<*> {
        val servers = bookmarkRepository.getBookmarks(type)
        return servers.map { bookmarkDomainMapper(appConfig, it) }
    }

    override suspend fun invoke(
        appConfig: AppConfig,
        type: BookmarkType?,
    ): List<*> = fetchBookmarksByType(appConfig, type)
}
