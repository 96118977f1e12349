/*
 * Sends the onboarding choices kept in OnboardingSelectionState (favourite channels, platforms and
 * selroDorId) through three sync use cases. It then folds their results into one Result: any
 * single failure gives a failure, otherwise success(true).
 */
package app.onboarding2

import app.account.flow.asSingleEvent
import app.bookmark2.SyncChannelBookmarks
import app.bookmark2.SyncStreamingBookmarks
import app.bookmark2.UpdateUserSettings
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import resources.ResourcesProvider
import selection.OnboardingSelectionState

class SaveOnboardingChannelSelection(private val setSelectedChannelFavouriteIdsUseCase: SyncChannelBookmarks,
                                     private val setSelectedPlatformIdsUseCase: SyncStreamingBookmarks,
                                     private val setSelectedSelroDorIdUseCase: UpdateUserSettings,
    private val resourcesProvider: ResourcesProvider
) : suspend () -> Result<Boolean> {

    suspend fun saveSelection(): Result<Boolean> {
        // combine runs the lambda only after each of the three flows has emitted, and first()
        // takes that first combined value and cancels collection, so each sync counts once. If any
        // flow completes without emitting, first() throws NoSuchElementException.
        return combine(
            setSelectedChannelFavouriteIdsUseCase(OnboardingSelectionState.favouriteChannelIds).asSingleEvent(),
            setSelectedPlatformIdsUseCase(OnboardingSelectionState.platformIds).asSingleEvent(),
            setSelectedSelroDorIdUseCase(OnboardingSelectionState.selroDorId).asSingleEvent()
        ) { channelFavouriteResult: Result<Boolean>, platformIdsResult: Result<Boolean>, setSelroDorIdResult: Result<Boolean> ->
            when {
                channelFavouriteResult.isFailure ||
                        platformIdsResult.isFailure ||
                        setSelroDorIdResult.isFailure -> Result.failure(Throwable())

                else -> Result.success(true)
            }
        }.first()
    }

    override suspend fun invoke(): Result<Boolean> = saveSelection()
}
