package app.account.flow

import app.bookmark2.SyncChannelBookmarks
import app.bookmark2.SyncStreamingBookmarks
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import app.resources.ResourcesProvider
import com.ldf.tele7.R
import kotlinx.coroutines.flow.first

class MigrateLegacyOnboardingPreferencesUseCase(
    private val getLegacySelectedPlatformIdsUseCase: PlatformIdsFlow,
    private val getLegacySelectedFavouriteChannelIdsUseCase: ChannelFavouriteIdsFlow,
    private val setSelectedPlatformIdsUseCase: SyncStreamingBookmarks,
    private val setSelectedChannelFavouriteIdsUseCase: SyncChannelBookmarks,
    val resourcesProvider: ResourcesProvider,
) : suspend () -> ApiResult {
    override suspend operator fun invoke(): ApiResult = migrateLegacySelections()

    /**
     * Sends the platforms and favourite channels chosen before sign-in to the user's account.
     */
    internal suspend fun migrateLegacySelections(): ApiResult {
        // Platforms are migrated before favourite channels
        val platforms = setSelectedPlatformIdsUseCase(getLegacySelectedPlatformIdsUseCase().first().toList())
        val favourites = setSelectedChannelFavouriteIdsUseCase(getLegacySelectedFavouriteChannelIdsUseCase().first().toList())
        // if either result is an error, return a generic error
        return if (favourites is ApiError || platforms is ApiError) {
            ApiError(reason = resourcesProvider.getString(R.string.onboarding_selection_sync_error))
        } else {
            AppConfigSuccess(Unit)
        }
    }
}
