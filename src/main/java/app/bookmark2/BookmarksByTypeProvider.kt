package app.bookmark2

import app.account3.BookmarkRepository
import app.mapping2.BookmarkServerMapper
import app.menu.BookmarkType
import com.ldf.tele7.domain.model.appconfig.AppConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Observes bookmarks of the given type and maps each emitted list
 * through [BookmarkServerMapper].
 */
class BookmarksByTypeProvider(
    val bookmarkRepository: BookmarkRepository,
    val bookmarkDomainMapper: BookmarkServerMapper,
) : (AppConfig, BookmarkType) -> Flow<List<*>> {

    /**
     * Every emission of the repository flow is re-mapped in full with the config given here,
     * keeping the repository's order.
     */
    fun observeBookmarksByType(
        config: AppConfig,
        type: BookmarkType,
    ): Flow<List<*>> =
        bookmarkRepository.getBookmarksFlow(type).map { bookmarks ->
            bookmarks.map { bookmarkDomainMapper(config, it) }
        }

    override fun invoke(
        config: AppConfig,
        type: BookmarkType,
    ): Flow<List<*>> = observeBookmarksByType(config, type)
}
