package ui.login

import Zd.w_2
import android.content.Context
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import app.account.AccountState
import app.account.ErrorState
import app.account.LoadingState
import app.account.flow.LoginUseCase
import app.account.flow.ClearLegacyOnboardingPreferencesUseCase
import app.account.flow.LoginGoogleUseCase
import app.account.flow.EmailValidator
import app.account.flow.HasLegacySelectionsUseCase
import app.account.flow.MigrateLegacyOnboardingPreferencesUseCase
import app.analytics.PianoTrackingManager
import app.bookmark2.GetSelectedFavouriteChannelIdsUseCase
import app.di.executors2.AppUtils
import app.errors.ApiError
import app.errors.AppConfigSuccess
import app.menu.InvalidParam
import app.tracking.SignInTracker
import app.tracking.TrackBatchSignUp
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.SigningFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import navigation.Navigator
import resources.ResourcesProvider
import app.toaster.Toaster

/**
 * The sign-in form's view model: the e-mail and password that the screen edits, the form's own
 * checks, the sign-in against the account server (e-mail or Google token), then the step that the
 * signing flow names. Its screen actions are SigningFlowAction's kinds.
 */
abstract class LoginViewModel(
    @JvmField val navigator: Navigator,
    private val context: Context,
    @JvmField val scopeProvider: w_2,
    private val loginUseCase: LoginUseCase,
    internal val loginGoogleUseCase: LoginGoogleUseCase,
    private val isValidEmailUseCase: EmailValidator,
    internal val getSelectedFavouriteChannelIdsUseCase: GetSelectedFavouriteChannelIdsUseCase,
    internal val shouldMigrateLegacyOnboardingPreferencesUseCase: HasLegacySelectionsUseCase,
    internal val migrateLegacyOnboardingPreferencesUseCase: MigrateLegacyOnboardingPreferencesUseCase,
    internal val clearLegacyOnboardingPreferencesUseCase: ClearLegacyOnboardingPreferencesUseCase,
    internal val toaster: Toaster,
    val resourcesProvider: ResourcesProvider,
    private val trackLogInUseCase: SignInTracker,
    @JvmField val trackSignUpUseCase: TrackBatchSignUp,
    @JvmField val pianoTracking: PianoTrackingManager,
) : ViewModel() {

    /** The form's state: Idle, LoadingState or ErrorState with the fields' messages. */
    internal val eventFlow = MutableStateFlow<Any>(AccountState.Idle)
    val eventFlowWrapper = eventFlow.asStateFlow()

    /** The Google client to start the sign-in screen with; the fragment collects it. */
    internal val sharedEventFlow = MutableSharedFlow<GoogleSignInClient?>()
    val sharedEventReader = sharedEventFlow.asSharedFlow()

    var email: String = ""

    var password: String = ""

    var googleSignInClient: GoogleSignInClient? = null

    abstract val signingFlow: SigningFlow

    /** The submit button: tracks the click, checks the form, then signs in. */
    fun login() {
        viewModelScope.launch(scopeProvider) {
            @Suppress("UNCHECKED_CAST")
            (LoginSignInCoroutine(this@LoginViewModel, null) as suspend (CoroutineScope) -> Unit)(this)
            if (!validateInputs()) return@launch
            eventFlow.emit(LoadingState)
            when (val result = loginUseCase(email, password)) {
                is ApiError -> {
                    if (result.invalidParams.isEmpty()) {
                        Toast.makeText(context, result.reason, Toast.LENGTH_SHORT).show()
                    }
                    eventFlow.emit(ErrorState(result.reason, result.invalidParams))
                }
                is AppConfigSuccess -> {
                    trackLogInUseCase.trackSignIn(isSignIn = true, isAccountPopup = false)
                    SignInResultJob(this@LoginViewModel)()
                }
            }
        }
    }

    /** The skip button: on with the onboarding, or back. */
    fun skip() {
        viewModelScope.launch { OnboardingFlowJob(this@LoginViewModel)() }
    }

    /** The Google button: hands the client to the fragment, which starts its sign-in screen. */
    fun googleSignIn() {
        viewModelScope.launch { GoogleClientEmitJob(this@LoginViewModel)() }
    }

    /** The Google sign-in screen's result: its ID token signs in to the account server. */
    fun googleSignLogin(result: ActivityResult) {
        try {
            val token = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                .getResult(ApiException::class.java).idToken
            if (token != null) {
                viewModelScope.launch(scopeProvider) { LoginAttemptCollector(this@LoginViewModel, token)() }
                return
            }
            AppUtils.logError(toaster, resourcesProvider.getString(R.string.error_happened))
        } catch (e: ApiException) {
            AppUtils.logError(toaster, e.message ?: resourcesProvider.getString(R.string.error_happened))
        }
        googleSignInClient?.signOut()
    }

    /** The form's own checks: an empty or malformed address, an empty password. */
    private suspend fun validateInputs(): Boolean {
        val errors = ArrayList<InvalidParam>()
        if (email.isBlank()) {
            errors.add(InvalidParam("email", "", context.getString(R.string.account_error_field_required)))
        } else if (!isValidEmailUseCase.isValidEmail(email)) {
            errors.add(InvalidParam("email", "", context.getString(R.string.account_error_email_invalid)))
        }
        if (password.isBlank()) {
            errors.add(InvalidParam("password", "", context.getString(R.string.account_error_field_required)))
        }
        if (errors.isNotEmpty()) {
            eventFlow.emit(ErrorState(context.getString(R.string.account_error_form), errors))
        }
        return errors.isEmpty()
    }

    /** After a sign-in: the onboarding goes on, a classic sign-in checks the favourite channels, the others go back. */
    internal suspend fun navigateBySigningFlow() {
        when (SigningFlowMappings.`$SwitchMap$com$ldf$tele7$domain$model$SigningFlow`[signingFlow.ordinal]) {
            1 -> navigator.navigate(
                R.id.action_onboarding,
                null,
                NavOptions.Builder().setPopUpTo(R.id.auth_nav_graph, true)
                    .setEnterAnim(R.anim.nav_default_enter_anim).setExitAnim(R.anim.nav_default_exit_anim)
                    .setPopEnterAnim(R.anim.nav_default_pop_enter_anim).setPopExitAnim(R.anim.nav_default_pop_exit_anim).build(),
            )
            2 -> SignInDialogJob(this)()
            else -> navigator.navigateUp()
        }
    }
}
