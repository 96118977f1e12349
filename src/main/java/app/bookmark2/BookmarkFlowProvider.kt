/*
 * Streams bookmarks from the repository as mapped values, callable by name or as a function of
 * AppConfig.
 */
package app.bookmark2

import app.account3.BookmarkRepository
import app.mapping2.BookmarkServerMapper
import com.ldf.tele7.domain.model.appconfig.AppConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Observes all bookmarks and maps each emitted list through [BookmarkServerMapper].
 */
class BookmarkFlowProvider(
    val bookmarkRepository: BookmarkRepository,
    val bookmarkDomainMapper: BookmarkServerMapper,
) : (AppConfig) -> Flow<List<*>> {

    /**
     * Unlike the typed providers, null is passed as the type here; every emitted list is remapped
     * in full, one element to one result, with the given config.
     */
    fun observeBookmarks(config: AppConfig): Flow<List<*>> =
        bookmarkRepository.getBookmarksFlow(null).map { bookmarks ->
            bookmarks.map { bookmarkDomainMapper.toDomain(config, it) }
        }

    override fun invoke(config: AppConfig): Flow<List<*>> = observeBookmarks(config)
}
