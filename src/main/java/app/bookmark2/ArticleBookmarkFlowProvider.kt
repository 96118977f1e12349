/*
 * Turns the repository's live stream of article bookmarks into a stream of mapped values,
 * converting every emitted list element by element with the mapper under the AppConfig passed in.
 */
package app.bookmark2

import app.account3.BookmarkRepository
import app.mapping2.BookmarkServerMapper
import app.menu.BookmarkType
import com.ldf.tele7.domain.model.appconfig.AppConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Observes ARTICLE type bookmarks and maps each emitted list through [BookmarkServerMapper].
 */
class ArticleBookmarkFlowProvider(
    val bookmarkRepository: BookmarkRepository,
    val bookmarkDomainMapper: BookmarkServerMapper,
) : (AppConfig) -> Flow<List<*>> {

    /**
     * Each repository emission yields one mapped list of the same length, so an empty list stays
     * empty.
     */
    override fun invoke(config: AppConfig): Flow<List<*>> =
        bookmarkRepository.getBookmarksFlow(BookmarkType.ARTICLE).map { bookmarks ->
            bookmarks.map { bookmarkDomainMapper.toDomain(config, it) }
        }
}
