/*
 * Holds the state and actions of a multi-step onboarding screen. Creating it enables Batch's
 * do-not-disturb messaging. bindContent publishes the first step's UI state into contentHost.
 * saveFavouriteChannels stores the chosen channels, starts a submission of the onboarding
 * selections and then replaces that state with the platform step's UI. Both save methods write to
 * user bookmarks when a current user exists and to temporary storage otherwise, and navigateBack
 * picks its destination from signingFlow.
 */
package onboarding

import app.analytics.BatchAnalytics
import app.analytics.PianoTrackingManager
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import app.bookmark2.ObserveSelectedSelroDorId
import app.bookmark2.SelectedChannelNamesProvider
import app.bookmark2.SelectedStreamingsProvider
import app.bookmark2.SyncChannelBookmarks
import app.bookmark2.SyncStreamingBookmarks
import app.bookmark2.UpdateUserSettings
import com.ldf.tele7.R
import onboarding4.OnboardingButtonUiMapper
import onboarding4.OnboardingStepsUiMapper
import com.batch.android.Batch
import com.ldf.tele7.domain.model.SigningFlow
import app.util.DispatchingCallback
import events2.AnalyticsKeys
import events2.AnalyticsParam
import onboarding2.ChannelFavouriteActionUiMapper
import onboarding2.ChannelFavouriteButtonUiMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import navigation.Navigator
import app.resources.TextResourceProvider
import platform.PlanRepository
import platform.PlanSource
import app.screen.SigningParams
import screen.SigningUiState
import app.onboarding2.StoreSelectedChannelFavouriteIds
import app.onboarding2.StoreSelectedSelroDorId
import app.onboarding2.StoreSelectedPlatformIds
import app.settings.EnableDoNotDisturbUseCase
import app.detail.mapper.DetailProgramDispatchFunction

open class OnboardingViewModel(
    val setSelectedChannelFavouriteIdsUseCase: SyncChannelBookmarks,
    val setTemporarySelectedPlatformIdsUseCase: StoreSelectedPlatformIds,
    val setTemporarySelectedFavouriteChannelIdsUseCase: StoreSelectedChannelFavouriteIds,
    val setTemporarySelectedSelroDorIdUseCase: StoreSelectedSelroDorId,
    val getSelectedSelroDorIdUseCase: ObserveSelectedSelroDorId,
    val setSelectedSelroDorIdUseCase: UpdateUserSettings,
    val setSelectedPlatformIdsUseCase: SyncStreamingBookmarks,
    val userStatusCheck: DetailProgramDispatchFunction,
    val onboardingSelroDorIdSelectionBarUiMapper: OnboardingStepsUiMapper,
    val onboardingSelroDorTopBarUiMapper: OnboardingButtonUiMapper,
    val onboardingChannelFavouriteTopBarUiMapper: ChannelFavouriteButtonUiMapper,
    val onboardingChannelFavouriteSelectionBarUiMapper: ChannelFavouriteActionUiMapper,
    val onboardingPlatformTopBarUiMapper: PlanRepository,
    val onboardingPlatformSelectionBarUiMapper: PlanSource,
    val onboardingPersonalizeUiMapper: TextResourceProvider,
    val onboardingStateStore: DispatchingCallback,
    val getCurrentChannelFavoriteListNameUseCase: SelectedChannelNamesProvider,
    val getCurrentPlatformStreamingNameListUseCase: SelectedStreamingsProvider,
    val batchTracking: BatchAnalytics,
    val pianoTracking: PianoTrackingManager,
    enableDoNotDisturbUseCase: EnableDoNotDisturbUseCase,
    private val navigator: Navigator,
) : ViewModel() {

    /**
     * Open so a subclass can change it. It decides both where navigateBack goes and the
     * isOnboardingSigning flag that is passed to the button mappers.
     */
    open val signingFlow: SigningFlow = SigningFlow.ONBOARDING_REGISTER

    /**
     * The lazy initializer is OnBoardingActions(this, 1), and contentHost casts its result.
     * Because of the lazy, it is built on first access and is never rebuilt.
     */
    private val contentHostLazy = lazy(OnBoardingActions(this, 1))

    private val loginActions = lazy(OnBoardingActions(this, 2))

    /**
     * Each read returns the same lazily created flow, so bindContent and saveFavouriteChannels
     * publish into one place. The value may be a SigningParams or a SigningUiState, hence Any?.
     */
    val contentHost: MutableStateFlow<Any?> get() = contentHostLazy.value as MutableStateFlow<Any?>

    /**
     * Open, so a subclass can report a different number of steps than 3.
     */
    open val pageCount = 3

    init {
        // Runs once per instance, before any other method can be called.
        Batch.Messaging.setDoNotDisturbEnabled(true)
    }

    /**
     * Passing false skips the Piano click event with action "Fermer" but still navigates. Flows
     * other than the two register flows simply go up one level.
     */
    open fun navigateBack(shouldTrack: Boolean) {
        if (shouldTrack) {
            pianoTracking.trackClick(
                AnalyticsParam(
                    AnalyticsKeys.ACTION, "Fermer"
                )
            )
        }
        // Go to the signing destination for the flow, popping the given destination inclusively
        when (signingFlow) {
            // The inclusive pop removes auth_nav_graph itself from the back stack before
            // registerFlow opens, so pressing back cannot return into it.
            SigningFlow.ONBOARDING_REGISTER -> navigator.navigate(
                R.id.registerFlow,
                bundleOf("signingFlow" to SigningFlow.ONBOARDING_REGISTER),
                NavOptions.Builder().setPopUpTo(R.id.auth_nav_graph, true).build()
            )

            // The inclusive pop removes onboardingSteps, so validationFragment replaces the steps
            // screen.
            SigningFlow.GRID_REGISTER -> navigator.navigate(
                R.id.validationFragment,
                bundleOf("signingFlow" to SigningFlow.GRID_REGISTER),
                NavOptions.Builder().setPopUpTo(R.id.onboardingSteps, true).build()
            )

            else -> navigator.navigateUp()
        }
    }

    fun showMessage(message: String?) {
        viewModelScope.launch {
        }
    }

    fun bindContent() {
        val hostLiveData = contentHost

        val stepsUiState = onboardingSelroDorIdSelectionBarUiMapper(OnBoardingListHandler(this, 0))

        // True only for ONBOARDING_REGISTER and ONBOARDING_LOGIN. For example, GRID_REGISTER gives
        // false.
        val isOnboardingSigning =
            signingFlow == SigningFlow.ONBOARDING_REGISTER || signingFlow == SigningFlow.ONBOARDING_LOGIN

        val actionsHandler = OnBoardingActions(this, 3)

        // The lambda calls actionsHandler only when the mapper invokes it, not while this state is
        // built.
        val buttonUiState = onboardingSelroDorTopBarUiMapper(isOnboardingSigning) { actionsHandler() }

        val signingParams = SigningParams(stepsUiState, buttonUiState)

        hostLiveData.value = signingParams
    }

    /**
     * Returns the Job so a caller can wait for or cancel the save.
     */
    open fun savePlatformSelection(selectedIds: List<String>): Job =
        viewModelScope.launch {
            // A signed-in user gets synced bookmarks. Without a user, the ids go to temporary
            // storage.
            if (userStatusCheck.hasCurrentUser()) {
                setSelectedPlatformIdsUseCase(selectedIds)
            } else {
                setTemporarySelectedPlatformIdsUseCase(selectedIds)
            }
        }

    open fun saveFavouriteChannels(selectedIds: List<String>?) {
        viewModelScope.launch {
            val isUserReady = userStatusCheck.hasCurrentUser()

            // A null list becomes an empty list in both branches, so the stored selection is
            // cleared rather than skipped.
            if (!isUserReady) {
                setTemporarySelectedFavouriteChannelIdsUseCase(selectedIds.orEmpty())
            } else {
                setSelectedChannelFavouriteIdsUseCase(selectedIds.orEmpty())
            }

            // Started as a child coroutine, so the UI update below does not wait for the
            // submission. Cancelling the outer coroutine also cancels this one.
            launch {
                submitOnboardingSelections()
            }

            val hostLiveData = contentHost

            // Uses the platform-step mappers, with OnBoardingListHandler index 1 where bindContent
            // uses index 0.
            val stepsUiState = onboardingPlatformSelectionBarUiMapper.map(
                OnBoardingListHandler(this@OnboardingViewModel, 1)
            )

            val isOnboardingSigning =
                signingFlow == SigningFlow.ONBOARDING_REGISTER || signingFlow == SigningFlow.ONBOARDING_LOGIN

            val actionsHandler = OnBoardingActions(this@OnboardingViewModel, 6)
            val buttonUiState = onboardingPlatformTopBarUiMapper.map(actionsHandler, isOnboardingSigning)

            val signingUiState = SigningUiState(stepsUiState, buttonUiState)

            // Replaces the SigningParams that bindContent set, which moves observers on to the
            // platform step.
            hostLiveData.value = signingUiState
        }
    }

    /**
     * Delegates to the temporary platform store, even when a current user exists.
     */
    private suspend fun submitOnboardingSelections() {
        setTemporarySelectedPlatformIdsUseCase.submitOnboardingSelections()
    }
}
