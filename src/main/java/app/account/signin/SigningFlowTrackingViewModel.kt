/*
 * Reads the required signingFlow entry from its SavedStateHandle while Hilt constructs it and
 * hands that value to the base class, so NeedAccountUiEmitter has a flow to map; a missing or null
 * entry stops construction with an exception.
 */
package app.account.signin

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import app.analytics.PianoTrackingManager
import app.tracking.SignInTracker
import app.tracking.TrackBatchSignUp
import com.ldf.tele7.domain.model.SigningFlow
import dagger.hilt.android.lifecycle.HiltViewModel
import navigation.Navigator
import resources.ResourcesProvider
import java.io.Serializable
import javax.inject.Inject

/**
 * ViewModel managing the UI of the sign-in with tracking.
 */
@HiltViewModel
class SigningFlowTrackingViewModel @Inject constructor(
    resourcesProvider: ResourcesProvider,
    navigator: Navigator,
    savedStateHandle: SavedStateHandle,
    trackLogInUseCase: SignInTracker,
    trackSignUpUseCase: TrackBatchSignUp,
    pianoTracking: PianoTrackingManager
) : SigningFlowBaseViewModel(resourcesProvider, navigator, trackLogInUseCase, trackSignUpUseCase,
    pianoTracking
)
{
    override val signingFlow: SigningFlow

    init {
        // Checked before reading because get alone cannot tell a missing key from a stored null.
        if (!savedStateHandle.contains("signingFlow")) {
            throw IllegalArgumentException("Required argument \"signingFlow\" is missing and does not have an android:defaultValue")
        }
        // SigningFlow is fixed at compile time, so this check gives the same answer on every
        // construction; an enum would pass, as every Java enum is Serializable.
        if (!Parcelable::class.java.isAssignableFrom(SigningFlow::class.java) &&
            !Serializable::class.java.isAssignableFrom(SigningFlow::class.java)
        ) {
            throw UnsupportedOperationException(
                SigningFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        signingFlow = savedStateHandle.get<SigningFlow>("signingFlow")
            ?: throw IllegalArgumentException("Argument \"signingFlow\" is marked as non-null but was passed a null value")
    }
}
