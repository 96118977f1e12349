/*
 * Builds the onboarding view model by passing its collaborators to BlockAdapter and supplying two
 * overrides: the signing flow read from saved navigation arguments, and the initial UI state. The
 * signing flow is resolved first, because building uiState compares it against ONBOARDING_REGISTER
 * and ONBOARDING_LOGIN. uiState combines the results of two mappers into one Newsletters value
 * held in a MutableStateFlow. Each mapper call receives an OnboardingAccessor bound to this
 * instance, with index 0 or 1.
 */
package app.onboarding.ui

import Zd.w_2
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import app.analytics.PianoTrackingManager
import app.newsletters.ReportIndex
import app.onboarding2.GetOnboardingPersonalizeDelayUseCase
import app.onboarding2.SaveOnboardingChannelSelection
import app.onboarding2.ShouldSendTemporaryOnboardingDataUseCase
import app.onboarding4.Newsletters
import app.profile3.ActionButtonMapper
import app.resources.TextResourceProvider
import app.selectionbar.ReportCache
import app.settings2.StartingPointReader
import app.toaster.Toaster
import com.ldf.tele7.domain.model.SigningFlow
import java.io.Serializable
import kotlinx.coroutines.flow.MutableStateFlow
import navigation.Navigator
import onboarding5.BlockAdapter

class OnboardingViewModel(
    navigator: Navigator,
    getStartingPointUseCase: StartingPointReader,
    onboardingNewslettersTopBarUiMapper: ReportIndex,
    onboardingUserInformationTopBarUiMapper: ActionButtonMapper,
    onboardingPostSignUpSelectionBarUiMapper: ReportCache,
    onboardingPersonalizeUiMapper: TextResourceProvider,
    shouldSendTemporaryOnboardingDataUseCase: ShouldSendTemporaryOnboardingDataUseCase,
    sendTemporaryOnboardingDataUseCase: SaveOnboardingChannelSelection,
    getOnboardingPersonalizeDelayUseCase: GetOnboardingPersonalizeDelayUseCase,
    coroutineContext: w_2?,
    toaster: Toaster,
    pianoTracking: PianoTrackingManager,
    savedStateHandle: SavedStateHandle,
) : BlockAdapter(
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
    pianoTracking,
) {

    // Reads the required "signingFlow" navigation argument.
    override val signingFlow: SigningFlow = run {
        // The presence check runs before the read, so a missing key and a key stored with a null
        // value fail with different messages.
        if (!savedStateHandle.contains("signingFlow")) {
            throw IllegalArgumentException("Required argument \"signingFlow\" is missing and does not have an android:defaultValue")
        }
        // This checks the SigningFlow type rather than the stored value, so it passes or fails the
        // same way on every construction.
        if (!Parcelable::class.java.isAssignableFrom(SigningFlow::class.java) &&
            !Serializable::class.java.isAssignableFrom(SigningFlow::class.java)
        ) {
            throw UnsupportedOperationException(
                SigningFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // A stored null ends here with IllegalArgumentException, so signingFlow is never null once
        // construction finishes.
        savedStateHandle.get<SigningFlow>("signingFlow")
            ?: throw IllegalArgumentException("Argument \"signingFlow\" is marked as non-null but was passed a null value")
    }

    /**
     * This must stay below signingFlow, because property initializers run in declaration order and
     * the comparison below reads signingFlow.
     */
    override val uiState = onboardingPostSignUpSelectionBarUiMapper.a(
        0,
        OnboardingAccessor(this, 0),
    ).let { post ->
        val newsletters = onboardingNewslettersTopBarUiMapper.a(
            OnboardingAccessor(this, 1),
            signingFlow == SigningFlow.ONBOARDING_REGISTER || signingFlow == SigningFlow.ONBOARDING_LOGIN,
        )

        // For example, with ONBOARDING_LOGIN the newsletters mapper gets true; with any other flow
        // it gets false.
        MutableStateFlow(Newsletters(newsletters, post))
    }
}
