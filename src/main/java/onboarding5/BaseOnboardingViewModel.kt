package onboarding5

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import app.analytics.PianoTrackingManager
import app.onboarding2.GetOnboardingPersonalizeDelayUseCase
import app.onboarding2.SaveOnboardingChannelSelection
import app.onboarding2.ShouldSendTemporaryOnboardingDataUseCase
import app.onboarding4.Personalize
import app.profile3.ActionButtonMapper
import app.resources.TextResourceProvider
import app.toaster.Toaster
import app.settings2.StartingPointReader
import app.ui.compose2.OnboardingNewslettersTopBarUiMapper
import app.ui.compose2.OnboardingPostSignUpSelectionBarUiMapper
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.SigningFlow
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import navigation.Navigator
import util.date.DateUtils

/**
 * The post sign-up onboarding's pages (OnboardingPagerContent): the personalize page, shown while
 * the selection kept before the account existed is sent to it, then the last page, whose button
 * ends the flow at the user's starting point.
 */
abstract class BaseOnboardingViewModel(
    val navigator: Navigator,
    val getStartingPointUseCase: StartingPointReader,
    val onboardingNewslettersTopBarUiMapper: OnboardingNewslettersTopBarUiMapper,
    val onboardingUserInformationTopBarUiMapper: ActionButtonMapper,
    val onboardingPostSignUpSelectionBarUiMapper: OnboardingPostSignUpSelectionBarUiMapper,
    val onboardingPersonalizeUiMapper: TextResourceProvider,
    val shouldSendTemporaryOnboardingDataUseCase: ShouldSendTemporaryOnboardingDataUseCase,
    val sendTemporaryOnboardingDataUseCase: SaveOnboardingChannelSelection,
    val getOnboardingPersonalizeDelayUseCase: GetOnboardingPersonalizeDelayUseCase,
    val coroutineContext: CoroutineDispatcher,
    val toaster: Toaster,
    val pianoTracking: PianoTrackingManager,
) : ViewModel() {

    abstract val signingFlow: SigningFlow

    abstract val personalizeState: MutableStateFlow<Personalize>

    /** When the selection's sync began, so the personalize page stays at least 3 seconds. */
    var lastSyncTime = 0L

    /** The pages that OnboardingPagerContent renders. */
    val pageCount = 2

    val lastPageIndex get() = pageCount - 1

    val onboardingPersonalizeLastPostSignPageIndex get() = lastPageIndex

    /** The page the flow is on; the screen scrolls to the next one while autoScroll holds. */
    var currentPage = 0
        private set

    val autoScroll = MutableStateFlow(false)

    fun loadPersonalize() {
        viewModelScope.launch { OnboardingLoadingEffect(this@BaseOnboardingViewModel).run() }
    }

    fun stopAutoScroll() {
        autoScroll.value = false
    }

    /**
     * Shows the next page, or, from the last one, opens the starting point in place of the whole
     * onboarding (nothing of it is left to go back to).
     */
    fun proceedToNextPage() {
        if (currentPage < lastPageIndex) {
            currentPage++
            autoScroll.value = true
            return
        }
        viewModelScope.launch {
            val destination = getStartingPointUseCase.readStartingPoint().value
            navigator.navigate(destination, null, NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build())
        }
    }
}

/** The epoch time of a local date-time of the device's zone, in milliseconds. */
internal val LocalDateTime.epochMillis: Long get() = DateUtils.toEpochMillis(this)
