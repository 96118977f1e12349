/*
 * View model for the onboarding registration screen. It hands every collaborator to
 * BaseSignInViewModel, which holds the sign-in and registration behaviour. The only thing added
 * here is the signing flow, read from the screen arguments kept in the SavedStateHandle. With no
 * "signingFlow" argument, it uses the onboarding register flow. A stored null makes construction
 * throw.
 */
package ui.onboarding.register

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.account.flow.ClearLegacyOnboardingPreferencesUseCase
import app.account.flow.LoginGoogleUseCase
import app.account.flow.EmailValidator
import app.account.flow.HasLegacySelectionsUseCase
import app.account.flow.MigrateLegacyOnboardingPreferencesUseCase
import app.account.flow.RegistrationHandler
import app.account.signup.BaseSignInViewModel
import app.analytics.BatchAnalytics
import app.analytics.PianoTrackingManager
import app.appconfig.GetAppConfigWithFallbackUseCase
import app.tracking.TrackAdjustSignUp
import com.ldf.tele7.domain.model.SigningFlow
import kotlinx.coroutines.CoroutineDispatcher
import navigation.Navigator
import resources.ResourcesProvider
import app.toaster.Toaster

/**
 * The base constructor takes its arguments in a different order from this constructor: context
 * before navigator, and toaster placed after the tracking objects. Keep positions aligned when
 * adding or reordering parameters.
 */
internal class RegisterOnboardingViewModel(
    dispatcher: CoroutineDispatcher,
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
    context,
    navigator,
    registerUseCase,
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
     * Evaluated once during construction. It yields the stored flow, or ONBOARDING_REGISTER when
     * the argument is absent, so the value is fixed for the life of the view model.
     */
    override val signingFlow =
        RegisterOnboardingFragmentArgs.fromSavedStateHandle(savedStateHandle).signingFlow

}
