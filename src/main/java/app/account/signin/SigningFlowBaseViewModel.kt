package app.account.signin

import androidx.lifecycle.ViewModel
import app.analytics.PianoTrackingManager
import app.tracking.SignInTracker
import app.tracking.TrackBatchSignUp
import events2.AnalyticsKeys
import events2.AnalyticsParam
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import navigation.Navigator
import com.ldf.tele7.domain.model.SigningFlow
import resources.ResourcesProvider

/**
 * Contains base and shared feature of the ViewModels managing the UI tracking of the sign-in / sign-up of the user.
 */
abstract class SigningFlowBaseViewModel(
    val resourcesProvider: ResourcesProvider,
    @JvmField val navigator: Navigator,
    @JvmField val loginClickEvent: SignInTracker,
    @JvmField val registerClickEvent: TrackBatchSignUp,
    private val pianoTracking: PianoTrackingManager
) : ViewModel() {
    /**
     * Holds null until NeedAccountUiEmitter writes the UI for signingFlow. It stays public and
     * mutable so the emitter can write it.
     */
    val uiStateFlow = MutableStateFlow<NeedAccountUi?>(null)
    val uiState = uiStateFlow.asStateFlow()

    /**
     * Sends the same section and subsection values whatever signingFlow is.
     */
    fun trackPage() {
        pianoTracking.sendEventAsync(
            AnalyticsParam(AnalyticsKeys.SECTION, "Sélection"),
            AnalyticsParam(AnalyticsKeys.SUBSECTION, "Explorer")
        )
    }

    /**
     * The type of sign-in flow to use
     */
    abstract val signingFlow: SigningFlow
}
