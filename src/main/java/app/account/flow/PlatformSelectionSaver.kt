package app.account.flow

import app.bookmark2.SyncChannelBookmarks
import app.bookmark2.SyncStreamingBookmarks
import app.localfile.PreferenceInt
import app.resources.ResourcesProvider
import coroutine.Q_2
import coroutine.n

class PlatformSelectionSaver(
    private val getLegacySelectedPlatformIdsUseCase: PlatformIdsFlow,
    private val getLegacySelectedFavouriteChannelIdsUseCase: ChannelFavouriteIdsFlow,
    private val setSelectedPlatformIdsUseCase: SyncStreamingBookmarks,
    private val setSelectedChannelFavouriteIdsUseCase: SyncChannelBookmarks,
    private val resourcesProvider: ResourcesProvider,
) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? = migrateLegacySelections()

    /**
     * Each legacy value must be a PreferenceInt; any other type throws ClassCastException before
     * anything is synced.
     */
    internal suspend fun migrateLegacySelections(): Any? {
        // Platforms are migrated before favourite channels
        val platformsFlow = ModalFlow(
            setSelectedPlatformIdsUseCase.syncStreamingBookmarks(
                (getLegacySelectedPlatformIdsUseCase.loadPlatformIds().n() as PreferenceInt).value
            ),
            1,
        )
        val favouritesFlow = ModalFlow(
            setSelectedChannelFavouriteIdsUseCase.syncChannelBookmarks(
                (getLegacySelectedFavouriteChannelIdsUseCase.loadFavouriteIds().n() as PreferenceInt).value
            ),
            1,
        )
        // favouritesFlow is passed first even though the platforms were set up first, and
        // CombineResultsLambda receives this saver.
        return Q_2(
            favouritesFlow,
            platformsFlow,
            CombineResultsLambda(this, null),
        ).n()
    }
}
