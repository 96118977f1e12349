/*
 * Rebuilds the register onboarding arguments from a SavedStateHandle. The signing flow is read
 * from the "signingFlow" key, and ONBOARDING_REGISTER is used when that key is absent.
 */
package ui.onboarding.register

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.ldf.tele7.domain.model.SigningFlow
import java.io.Serializable

data class RegisterOnboardingFragmentArgs(
    val signingFlow: SigningFlow
) {
    companion object {
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RegisterOnboardingFragmentArgs {
            val signingFlow: SigningFlow?
            if (savedStateHandle.contains("signingFlow")) {
                // The type check runs before the typed read, so an unsupported SigningFlow type
                // fails with UnsupportedOperationException even when a value is stored.
                if (!Parcelable::class.java.isAssignableFrom(SigningFlow::class.java) &&
                    !Serializable::class.java.isAssignableFrom(SigningFlow::class.java)
                ) {
                    throw UnsupportedOperationException(
                        SigningFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                signingFlow = savedStateHandle.get<SigningFlow>("signingFlow")
                // A key that is present but holds null is rejected, unlike a missing key, which
                // falls back to the default below.
                if (signingFlow == null) {
                    throw IllegalArgumentException("Argument \"signingFlow\" is marked as non-null but was passed a null value")
                }
            } else {
                signingFlow = SigningFlow.ONBOARDING_REGISTER
            }
            return RegisterOnboardingFragmentArgs(signingFlow)
        }
    }
}
