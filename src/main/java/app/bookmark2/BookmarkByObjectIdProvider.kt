/*
 * Turns the repository's stream for one object ID into a stream of mapped values, callable by name
 * or as a two-argument function.
 */
package app.bookmark2

import app.account3.BookmarkRepository
import app.mapping2.BookmarkServerMapper
import com.ldf.tele7.domain.model.appconfig.AppConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Reactive flow of the bookmark stored for an objectId, mapped through [BookmarkServerMapper].
 */
class BookmarkByObjectIdProvider(
    val bookmarkRepository: BookmarkRepository,
    val bookmarkDomainMapper: BookmarkServerMapper,
) : (AppConfig, Int) -> Flow<*> {

    /**
     * A null emission skips the mapper and is emitted as null, so the mapper only receives
     * non-null bookmarks and collectors must handle a null value.
     */
    fun observeBookmarkByObjectId(appConfig: AppConfig, objectId: Int): Flow<*> =
        bookmarkRepository.getBookmarkFlowByObjectId(objectId).map { bookmark ->
            bookmark?.let { bookmarkDomainMapper.toDomain(appConfig, it) }
        }

    override fun invoke(
        appConfig: AppConfig,
        objectId: Int,
    ): Flow<*> = observeBookmarkByObjectId(appConfig, objectId)
}
