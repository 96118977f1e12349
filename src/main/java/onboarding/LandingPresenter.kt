/*
 * Reuses LoginViewModel as it is, passing every dependency straight through, and only decides
 * which signing flow the form runs. The saved state handle is not handed to the parent; it is read
 * just once, for the "signingFlow" argument of the screen that opened this form.
 */
package onboarding

import Zd.w_2
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.account.flow.LoginUseCase
import app.account.flow.ClearLegacyOnboardingPreferencesUseCase
import app.account.flow.LoginGoogleUseCase
import app.account.flow.EmailValidator
import app.account.flow.HasLegacySelectionsUseCase
import app.account.flow.MigrateLegacyOnboardingPreferencesUseCase
import app.analytics.PianoTrackingManager
import app.bookmark2.GetSelectedFavouriteChannelIdsUseCase
import app.tracking.SignInTracker
import app.tracking.TrackBatchSignUp
import com.ldf.tele7.domain.model.SigningFlow
import navigation.Navigator
import resources.ResourcesProvider
import app.toaster.Toaster
import ui.login.LoginViewModel

/**
 * The onboarding's sign-in: the sign-in form of the main screen's flows. Its signing flow is the
 * "signingFlow" argument that a screen opens it with, else the onboarding's own sign-in.
 */
class LandingPresenter(
    navigator: Navigator,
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
    navigator,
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
     * A missing "signingFlow" argument makes get return null, so the onboarding's own sign-in is
     * used. A screen that opens the form with a flow gets that flow instead, which is how the same
     * form can serve the main screen's other sign-in paths.
     */
    override val signingFlow: SigningFlow = savedStateHandle.get<SigningFlow>("signingFlow") ?: SigningFlow.ONBOARDING_LOGIN
}
