/*
 * Register-screen view model that passes all of its dependencies to BaseSignInViewModel and reads
 * the required signingFlow navigation argument from SavedStateHandle during construction.
 * Construction throws if that argument is absent or null, so an instance exists only with a
 * non-null signingFlow. Screen-load tracking goes to the Piano tracker with fixed flags.
 */
package app.account.signup

import android.content.Context
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import app.account.flow.ClearLegacyOnboardingPreferencesUseCase
import app.account.flow.LoginGoogleUseCase
import app.account.flow.EmailValidator
import app.account.flow.HasLegacySelectionsUseCase
import app.account.flow.MigrateLegacyOnboardingPreferencesUseCase
import app.account.flow.RegistrationHandler
import app.analytics.BatchAnalytics
import app.analytics.PianoTrackingManager
import app.appconfig.GetAppConfigWithFallbackUseCase
import app.resources.ResourcesProvider
import app.toaster.Toaster
import app.tracking.TrackAdjustSignUp
import com.ldf.tele7.domain.model.SigningFlow
import java.io.Serializable
import navigation.Navigator

class SigningFlowRegisterViewModel(
    dispatcher: Zd.w_2,
    navigator: Navigator,
    context: Context,
    registerUseCase: RegistrationHandler,
    isValidEmailUseCase: EmailValidator,
    getAppConfigUseCase: GetAppConfigWithFallbackUseCase,
    shouldMigrateLegacyOnboardingPreferencesUseCase: HasLegacySelectionsUseCase,
    migrateLegacyOnboardingPreferencesUseCase: MigrateLegacyOnboardingPreferencesUseCase,
    clearLegacyOnboardingPreferencesUseCase: ClearLegacyOnboardingPreferencesUseCase,
    trackAdjustSignUpUseCase: TrackAdjustSignUp,
    toaster: Toaster,
    loginGoogleUseCase: LoginGoogleUseCase,
    batchTracking: BatchAnalytics,
    pianoTracking: PianoTrackingManager,
    savedStateHandle: SavedStateHandle,
    resourcesProvider: ResourcesProvider
) : BaseSignInViewModel(
    dispatcher,
    context, navigator, registerUseCase,
    isValidEmailUseCase,
    getAppConfigUseCase,
    shouldMigrateLegacyOnboardingPreferencesUseCase,
    migrateLegacyOnboardingPreferencesUseCase,
    clearLegacyOnboardingPreferencesUseCase,
    loginGoogleUseCase,
    trackAdjustSignUpUseCase,
    batchTracking,
    pianoTracking,
    toaster,
    resourcesProvider
) {
    /**
     * Keeps the Piano tracker under its own name for trackScreenLoad; it is the same instance
     * handed to the base class.
     */
    val piano: PianoTrackingManager = pianoTracking

    override val signingFlow: SigningFlow

    init {
        // Key presence is checked apart from the null check further down, so a missing argument
        // and an explicit null give different messages.
        if (!savedStateHandle.contains("signingFlow")) {
            throw IllegalArgumentException("Required argument \"signingFlow\" is missing and does not have an android:defaultValue")
        }
        // This depends only on the declared type SigningFlow, not on the stored value, so it
        // passes or throws the same way on every construction.
        if (!Parcelable::class.java.isAssignableFrom(SigningFlow::class.java) &&
            !Serializable::class.java.isAssignableFrom(SigningFlow::class.java)
        ) {
            throw UnsupportedOperationException(
                SigningFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // The value has to be assigned here because signingFlow is a non-null val declared without
        // an initializer.
        signingFlow = savedStateHandle.get<SigningFlow>("signingFlow")
            ?: throw IllegalArgumentException("Argument \"signingFlow\" is marked as non-null but was passed a null value")
    }

    /**
     * Reports the account popup with subscriber and registered both fixed to true, whatever the
     * signing flow or user state.
     */
    override fun trackScreenLoad() {
        piano.trackAccountPopup(isSubscriber = true, isRegistered = true)
    }
}
