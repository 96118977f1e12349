package app.bookmark2

import app.account3.BookmarkRepository
import app.mapping2.BookmarkServerMapper
import com.ldf.tele7.domain.model.appconfig.AppConfig

/**
 * One-shot fetch of a single bookmark, mapped through [BookmarkServerMapper].
 * Returns null when the repository has no bookmark.
 */
class BookmarkServerFetcher(
    val bookmarkRepository: BookmarkRepository,
    val bookmarkDomainMapper: BookmarkServerMapper,
) : suspend (AppConfig, Int) -> Any? {

    /**
     * The mapper is only called when the repository returns a bookmark; otherwise null is returned
     * without mapping.
     */
    suspend fun fetchBookmarkServer(appConfig: AppConfig, objectId: Int): Any? {
        val server = bookmarkRepository.getBookmarkById(objectId)
        return server?.let { bookmarkDomainMapper.toDomain(appConfig, it) }
    }

    override suspend fun invoke(
        appConfig: AppConfig,
        objectId: Int,
    ): Any? = fetchBookmarkServer(appConfig, objectId)
}
