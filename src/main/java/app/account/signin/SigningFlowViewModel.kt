/*
 * Takes its signingFlow from the signingFlow entry of its SavedStateHandle when Hilt builds it;
 * construction throws unless the key is present and holds a non-null value, so once built the flow
 * is always set.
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
 * ViewModel managing the UI of the sign-in with base tracking.
 */
@HiltViewModel
class SigningFlowViewModel @Inject constructor(
    resourcesProvider: ResourcesProvider,
    navigator: Navigator,
    savedStateHandle: SavedStateHandle,
    trackLogInUseCase: SignInTracker,
    trackSignUpUseCase: TrackBatchSignUp,
    pianoTracking: PianoTrackingManager
) : SigningFlowBaseViewModel(resourcesProvider, navigator, trackLogInUseCase, trackSignUpUseCase, pianoTracking) {
    override val signingFlow: SigningFlow

    init {
        // Runs first so an absent key gets its own message; the null check on the read below then
        // covers only a stored null.
        if (!savedStateHandle.contains("signingFlow")) {
            throw IllegalArgumentException("Required argument \"signingFlow\" is missing and does not have an android:defaultValue")
        }
        // Depends only on the SigningFlow class, never on the saved value, so it passes on every
        // construction or fails on every one.
        if (!Parcelable::class.java.isAssignableFrom(SigningFlow::class.java) &&
            !Serializable::class.java.isAssignableFrom(SigningFlow::class.java)
        ) {
            throw UnsupportedOperationException(
                SigningFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // The val has no initializer, so every path through init must assign it or throw.
        signingFlow = savedStateHandle.get<SigningFlow>("signingFlow")
            ?: throw IllegalArgumentException("Argument \"signingFlow\" is marked as non-null but was passed a null value")
    }
}
