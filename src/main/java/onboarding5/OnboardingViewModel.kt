/*
 * Hilt-created onboarding view model that hands its dependencies to BaseOnboardingViewModel and
 * supplies the signing flow, read from saved navigation arguments, and the personalize state flow.
 * The saved state handle is used only here and is not passed to the base class. When the flow is
 * ONBOARDING_LOGIN, loading of the personalize data starts during construction.
 */
package onboarding5

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import app.onboarding4.Personalize
import app.resources.TextResourceProvider
import app.toaster.Toaster
import app.settings2.StartingPointReader
import app.profile3.ActionButtonMapper
import app.ui.compose2.OnboardingNewslettersTopBarUiMapper
import app.ui.compose2.OnboardingPostSignUpSelectionBarUiMapper
import app.onboarding2.GetOnboardingPersonalizeDelayUseCase
import app.analytics.PianoTrackingManager
import app.onboarding2.SaveOnboardingChannelSelection
import app.onboarding2.ShouldSendTemporaryOnboardingDataUseCase
import com.ldf.tele7.domain.model.SigningFlow
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import navigation.Navigator

@HiltViewModel
class OnboardingViewModel @Inject constructor(
    navigator: Navigator,
    getStartingPointUseCase: StartingPointReader,
    onboardingNewslettersTopBarUiMapper: OnboardingNewslettersTopBarUiMapper,
    onboardingUserInformationTopBarUiMapper: ActionButtonMapper,
    onboardingPostSignUpSelectionBarUiMapper: OnboardingPostSignUpSelectionBarUiMapper,
    onboardingPersonalizeUiMapper: TextResourceProvider,
    shouldSendTemporaryOnboardingDataUseCase: ShouldSendTemporaryOnboardingDataUseCase,
    sendTemporaryOnboardingDataUseCase: SaveOnboardingChannelSelection,
    getOnboardingPersonalizeDelayUseCase: GetOnboardingPersonalizeDelayUseCase,
    coroutineContext: CoroutineDispatcher,
    toaster: Toaster,
    pianoTracking: PianoTrackingManager,
    savedStateHandle: SavedStateHandle
) : BaseOnboardingViewModel(
    navigator,
    getStartingPointUseCase,
    onboardingNewslettersTopBarUiMapper,
    onboardingUserInformationTopBarUiMapper,
    onboardingPostSignUpSelectionBarUiMapper,
    onboardingPersonalizeUiMapper,
    shouldSendTemporaryOnboardingDataUseCase,
    sendTemporaryOnboardingDataUseCase,
    getOnboardingPersonalizeDelayUseCase,
    coroutineContext,
    toaster,
    pianoTracking
) {

    /**
     * Read once at construction; a missing key or a null value throws, so the view model cannot be
     * built without this argument.
     */
    override val signingFlow: SigningFlow = run {
        if (!savedStateHandle.contains("signingFlow")) {
            throw IllegalArgumentException("Required argument \"signingFlow\" is missing and does not have an android:defaultValue")
        }
        // The check is on the type, not the value; a Kotlin enum extends java.lang.Enum, which is
        // Serializable, so an enum passes.
        if (!Parcelable::class.java.isAssignableFrom(SigningFlow::class.java) &&
            !Serializable::class.java.isAssignableFrom(SigningFlow::class.java)
        ) {
            throw UnsupportedOperationException(
                SigningFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // get returns null when the key is present but holds null, which reaches the last
        // exception.
        savedStateHandle.get<SigningFlow>("signingFlow")
            ?: throw IllegalArgumentException("Argument \"signingFlow\" is marked as non-null but was passed a null value")
    }

    /**
     * The initial value comes from one mapper call at construction; OnboardingLoadingEffect later
     * replaces it through personalizeState.
     */
    private val _personalizeState = MutableStateFlow(
        Personalize(
            onboardingPersonalizeUiMapper()
        )
    )
    /**
     * Each read returns the same backing flow, so writes through the base class land in
     * _personalizeState.
     */
    override val personalizeState: MutableStateFlow<Personalize> get() = _personalizeState

    /**
     * Must stay below both properties: Kotlin runs initializers and init blocks in textual order,
     * so above them signingFlow would still be unset.
     */
    init {
        if (signingFlow == SigningFlow.ONBOARDING_LOGIN) {
            loadPersonalize()
        }
    }

}
