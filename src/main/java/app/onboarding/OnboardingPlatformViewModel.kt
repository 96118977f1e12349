/*
 * Backs the onboarding screen for choosing streaming platforms. It passes config, selection
 * mapping, selected ids, configured platforms and tracking up to PrivacyPresenter and keeps the
 * saving, navigation and analytics collaborators as its own properties.
 */
package app.onboarding

import androidx.lifecycle.viewModelScope
import app.appconfig.GetAppConfigWithFallbackUseCase
import app.bookmark2.GetSelectedPlatformIdsUseCase
import app.bookmark2.StreamingsSelector
import app.bookmark2.SelectedStreamingsProvider
import app.bookmark2.SyncStreamingBookmarks
import app.analytics.BatchAnalytics
import navigation.Navigator
import app.onboarding.mapping.OnboardingPlatformSelectionUiMapper
import app.onboarding.mapping.OnboardingPlatformTopBarUiMapper
import app.runnable.PrivacyPresenter
import ui.retry.RetryActionStateMapper
import app.tracking.TrackStreamingFavorite
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class OnboardingPlatformViewModel(
    appConfigUseCase: GetAppConfigWithFallbackUseCase,
    onboardingPlatformSelectionUiMapper: OnboardingPlatformSelectionUiMapper,
    getSelectedPlatformIdsUseCase: GetSelectedPlatformIdsUseCase,
    getConfigPlatformsUseCase: StreamingsSelector,
    val setSelectedPlatformIdsUseCase: SyncStreamingBookmarks,
    val onboardingPlatformTopBarUiMapper: OnboardingPlatformTopBarUiMapper,
    val platformSelectionBarUiMapper: RetryActionStateMapper,
    val modalNavigator: Navigator,
    val batchTracking: BatchAnalytics,
    val getCurrentPlatformStreamingNameListUseCase: SelectedStreamingsProvider,
    trackPianoSelectedStreamingPlatformUseCase: TrackStreamingFavorite,
) : PrivacyPresenter(
    appConfigUseCase,
    onboardingPlatformSelectionUiMapper,
    getSelectedPlatformIdsUseCase,
    getConfigPlatformsUseCase,
    trackPianoSelectedStreamingPlatformUseCase
) {

    /**
     * Has no replay, so values emitted while nothing collects are lost.
     */
    private val _selectedPlatformIdsState = MutableSharedFlow<List<String>>()
    val selectedPlatformIdsState = _selectedPlatformIdsState.asSharedFlow()

    /**
     * Loading state while the selected platforms are being saved
     */
    internal val _isLoadingState = MutableStateFlow<Boolean>(false)
    /**
     * Exposed only as a read-only StateFlow. It starts at false, and saveFavoriteStreamingNames
     * raises and lowers it while the selection is stored.
     */
    val isLoadingState: StateFlow<Boolean> = _isLoadingState

    init {
        // Collection lasts as long as viewModelScope and stops when the ViewModel is cleared.
        viewModelScope.launch {
            observeOnboardingEvents()
        }
    }
}
