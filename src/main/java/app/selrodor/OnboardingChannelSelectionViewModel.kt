/*
 * Onboarding screen model that hands all its dependencies to OnboardingViewModel and overrides a
 * few of its members. It sets the step count to two and sends back navigation to NavigatorImpl.
 * When favourite channels are selected, onChannelFavouritesSelected passes the ids to
 * saveSelectedChannelFavourites. That method starts a viewModelScope coroutine that hands them to
 * SyncChannelBookmarks.
 */
package app.selrodor

import androidx.lifecycle.viewModelScope
import app.settings.EnableDoNotDisturbUseCase
import app.onboarding2.StoreSelectedChannelFavouriteIds
import app.onboarding2.StoreSelectedSelroDorId
import app.onboarding2.StoreSelectedPlatformIds
import app.bookmark2.ObserveSelectedSelroDorId
import app.bookmark2.SelectedChannelNamesProvider
import app.bookmark2.SelectedStreamingsProvider
import app.bookmark2.SyncChannelBookmarks
import app.bookmark2.SyncStreamingBookmarks
import app.bookmark2.UpdateUserSettings
import app.detail.mapper.DetailProgramDispatchFunction
import app.analytics.BatchAnalytics
import app.analytics.PianoTrackingManager
import app.resources.TextResourceProvider
import app.util.DispatchingCallback
import kotlinx.coroutines.launch
import navigation.Navigator
import navigation.NavigatorImpl
import onboarding.OnboardingViewModel
import onboarding2.ChannelFavouriteButtonUiMapper
import onboarding4.OnboardingButtonUiMapper
import platform.PlanRepository
import platform.PlanSource
import selectionbar.ShopPresenter
import selectionbar.ShopSource

/**
 * Every constructor argument goes straight to the base class, though in a different order from
 * this parameter list. Only the channel bookmark use case and the navigator are also kept as
 * properties, because the overrides below use them.
 */
class OnboardingChannelSelectionViewModel(
    val setSelectedChannelFavouriteIdsUseCase: SyncChannelBookmarks,
    getSelectedSelroDorIdUseCase: ObserveSelectedSelroDorId,
    setSelectedSelroDorIdUseCase: UpdateUserSettings,
    setTemporarySelectedPlatformIdsUseCase: StoreSelectedPlatformIds,
    setTemporarySelectedFavouriteChannelIdsUseCase: StoreSelectedChannelFavouriteIds,
    setTemporarySelectedSelroDorIdUseCase: StoreSelectedSelroDorId,
    setSelectedPlatformIdsUseCase: SyncStreamingBookmarks,
    detailProgramDispatchFunction: DetailProgramDispatchFunction,
    onboardingSelroDorIdSelectionBarUiMapper: ShopPresenter,
    onboardingSelroDorTopBarUiMapper: OnboardingButtonUiMapper,
    onboardingChannelFavouriteTopBarUiMapper: ChannelFavouriteButtonUiMapper,
    onboardingChannelFavouriteSelectionBarUiMapper: ShopSource,
    onboardingPlatformTopBarUiMapper: PlanRepository,
    onboardingPlatformSelectionBarUiMapper: PlanSource,
    onboardingPersonalizeUiMapper: TextResourceProvider,
    dispatchingCallback: DispatchingCallback,
    getCurrentChannelFavoriteListNameUseCase: SelectedChannelNamesProvider,
    getCurrentPlatformStreamingNameListUseCase: SelectedStreamingsProvider,
    val navigator: Navigator,
    enableDoNotDisturbUseCase: EnableDoNotDisturbUseCase,
    batchTracking: BatchAnalytics,
    pianoTracking: PianoTrackingManager,
): OnboardingViewModel(
    setSelectedChannelFavouriteIdsUseCase,
    setTemporarySelectedPlatformIdsUseCase,
    setTemporarySelectedFavouriteChannelIdsUseCase,
    setTemporarySelectedSelroDorIdUseCase,
    getSelectedSelroDorIdUseCase,
    setSelectedSelroDorIdUseCase,
    setSelectedPlatformIdsUseCase,
    detailProgramDispatchFunction,
    onboardingSelroDorIdSelectionBarUiMapper,
    onboardingSelroDorTopBarUiMapper,
    onboardingChannelFavouriteTopBarUiMapper,
    onboardingChannelFavouriteSelectionBarUiMapper,
    onboardingPlatformTopBarUiMapper,
    onboardingPlatformSelectionBarUiMapper,
    onboardingPersonalizeUiMapper,
    dispatchingCallback,
    getCurrentChannelFavoriteListNameUseCase,
    getCurrentPlatformStreamingNameListUseCase,
    batchTracking,
    pianoTracking,
    enableDoNotDisturbUseCase,
    navigator,
) {
    // Overrides the base class step count with the fixed value 2.
    override val totalSteps: Int = 2

    // The animated flag is not read here, so back navigation is the same whether it is true or
    // false.
    override fun navigateBack(animated: Boolean) {
        (navigator as NavigatorImpl).back()
    }

    // Persists the chosen favourite channels in the background.
    override fun saveSelectedChannelFavourites(ids: List<String>) {
        // Runs in viewModelScope, so the call returns before the ids are stored, and the work is
        // cancelled if the view model is cleared first.
        viewModelScope.launch {
            // Calls the use case with the ids list exactly as given. An empty list is passed on
            // unchanged.
            setSelectedChannelFavouriteIdsUseCase(ids)
        }
    }

    // Delegates to saveSelectedChannelFavourites, so a subclass that overrides that method also
    // changes what happens on selection.
    override fun onChannelFavouritesSelected(ids: List<String>) {
        saveSelectedChannelFavourites(ids)
    }
}
