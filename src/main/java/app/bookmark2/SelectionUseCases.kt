package app.bookmark2

import app.account.flow.PlatformIdsFlow
import app.account3.BookmarkRepository
import app.appconfig.GetAppConfigWithFallbackUseCase
import app.errors.AppConfigSuccess
import app.menu.BookmarkType
import com.ldf.tele7.domain.model.appconfig.AppConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The selected channel pack's id, as stored or else the default pack's. */
internal typealias GetSelectedSelroDorIdUseCase = ObserveSelectedSelroDorId

/**
 * The ids of the channels that the user keeps as favourites: the channel bookmarks, where the
 * channel choice and the sync keep them by the channel's number, named as the config's packs name
 * the channels.
 */
class GetSelectedFavouriteChannelIdsUseCase(
    private val bookmarkRepository: BookmarkRepository,
    private val appConfigUseCase: GetAppConfigWithFallbackUseCase,
) : suspend () -> Flow<Set<String>> {
    override suspend fun invoke(): Flow<Set<String>> {
        val channels = ((appConfigUseCase() as? AppConfigSuccess)?.data as? AppConfig)?.channelPacks.orEmpty().flatMap { it.channels }
        return bookmarkRepository.getBookmarksFlow(BookmarkType.CHANNEL).map { bookmarks ->
            bookmarks.mapNotNullTo(mutableSetOf()) { bookmark -> channels.firstOrNull { it.canal == bookmark.objectId }?.id }
        }
    }
}

/** The ids of the streaming platforms that the user subscribes to. */
internal typealias GetSelectedPlatformIdsUseCase = PlatformIdsFlow
