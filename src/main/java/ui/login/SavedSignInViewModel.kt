/*
 * LoginViewModel variant that passes every dependency straight to its parent and takes its signing
 * flow from the SavedStateHandle navigation arguments. The value is read once at construction, so
 * a missing or null argument makes creating the view model throw rather than failing later.
 */
package ui.login

import Zd.w_2
import android.content.Context
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import app.analytics.PianoTrackingManager
import app.account.flow.LoginUseCase
import app.account.flow.LoginGoogleUseCase
import app.account.flow.EmailValidator
import app.account.flow.HasLegacySelectionsUseCase
import app.account.flow.MigrateLegacyOnboardingPreferencesUseCase
import app.account.flow.ClearLegacyOnboardingPreferencesUseCase
import app.tracking.SignInTracker
import app.tracking.TrackBatchSignUp
import com.ldf.tele7.domain.model.SigningFlow
import navigation.Navigator
import java.io.Serializable
import app.bookmark2.GetSelectedFavouriteChannelIdsUseCase
import resources.ResourcesProvider
import app.toaster.Toaster

class SavedSignInViewModel(
    modalNavigator: Navigator,
    context: Context,
    scopeProvider: w_2,
    loginUseCase: LoginUseCase,
    loginGoogleUseCase: LoginGoogleUseCase,
    isValidEmailUseCase: EmailValidator,
    getSelectedFavouriteChannelIdsUseCase: GetSelectedFavouriteChannelIdsUseCase,
    shouldMigrateLegacyOnboardingPreferencesUseCase: HasLegacySelectionsUseCase,
    migrateLegacyOnboardingPreferencesUseCase: MigrateLegacyOnboardingPreferencesUseCase,
    clearLegacyOnboardingPreferencesUseCase: ClearLegacyOnboardingPreferencesUseCase,
    toaster: Toaster,
    resourcesProvider: ResourcesProvider,
    savedStateHandle: SavedStateHandle,
    trackLogInUseCase: SignInTracker,
    trackSignUpUseCase: TrackBatchSignUp,
    pianoTracking: PianoTrackingManager,
) : LoginViewModel(
    modalNavigator,
    context,
    scopeProvider,
    loginUseCase,
    loginGoogleUseCase,
    isValidEmailUseCase,
    getSelectedFavouriteChannelIdsUseCase,
    shouldMigrateLegacyOnboardingPreferencesUseCase,
    migrateLegacyOnboardingPreferencesUseCase,
    clearLegacyOnboardingPreferencesUseCase,
    toaster,
    resourcesProvider,
    trackLogInUseCase,
    trackSignUpUseCase,
    pianoTracking,
) {
    /**
     * Declared without an initializer and assigned only in the init block, after the argument
     * checks have passed.
     */
    override val signingFlow: SigningFlow

    // Reads the required "signingFlow" navigation argument
    init {
        // The key must be present; a missing key throws IllegalArgumentException before anything
        // is read.
        if (!savedStateHandle.contains("signingFlow")) {
            throw IllegalArgumentException(
                "Required argument \"signingFlow\" is missing and does not have an android:defaultValue"
            )
        }
        // Reflection check that SigningFlow can be stored as a Bundle value. An enum passes
        // because Java enums implement Serializable, so this throws only for other kinds of types.
        if (!Parcelable::class.java.isAssignableFrom(SigningFlow::class.java) &&
            !Serializable::class.java.isAssignableFrom(SigningFlow::class.java)
        ) {
            throw UnsupportedOperationException(
                SigningFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // A key that is present but holds null is rejected separately from a missing key, which
        // keeps the property non-null.
        signingFlow = savedStateHandle.get<SigningFlow>("signingFlow")
            ?: throw IllegalArgumentException(
                "Argument \"signingFlow\" is marked as non-null but was passed a null value"
            )
    }
}
