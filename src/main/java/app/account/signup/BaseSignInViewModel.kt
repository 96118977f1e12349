/*
 * Runs a sign-up form: it checks the email, password and terms fields, registers the account or
 * logs in with a Google ID token, and reports progress and errors through eventFlow. After a
 * successful account call it migrates legacy onboarding selections, then navigates to a
 * destination chosen by the subclass's signingFlow. The email path is onSubmit, then submitSignIn,
 * then validateCredentials, then registerUseCase. The Google path needs createGoogleClient before
 * handleGoogleSignInResult, because sign-out uses the stored client. appConfig is loaded
 * asynchronously from init, and newsletter opt-ins are read from it at submit time.
 */
package app.account.signup

import app.account.flow.EmailValidator
import app.account.flow.LoginGoogleUseCase
import app.account.flow.MigrateLegacyOnboardingPreferencesUseCase
import app.account.flow.RegistrationHandler
import app.account.flow.HasLegacySelectionsUseCase
import app.account.flow.ClearLegacyOnboardingPreferencesUseCase
import resources.ResourcesProvider
import app.menu.InvalidParam
import app.account.ErrorState
import app.account.AccountState
import app.account.LoadingState
import app.appconfig.GetAppConfigWithFallbackUseCase
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.SigningFlow
import com.ldf.tele7.domain.model.appconfig.AppConfig
import app.tracking.TrackAdjustSignUp
import navigation.Navigator
import app.toaster.Toaster
import app.analytics.BatchAnalytics
import app.analytics.PianoTrackingManager
import app.errors.AppConfigSuccess
import app.errors.ApiError
import app.di.executors2.AppUtils
import logging.Logger
import form.SubmitHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Subclasses supply signingFlow and may override trackScreenLoad and trackSubmit; everything else
 * is shared.
 */
abstract class BaseSignInViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val context: Context,
    private val navigator: Navigator,
    private val registerUseCase: RegistrationHandler,
    private val isValidEmailUseCase: EmailValidator,
    internal val getAppConfigUseCase: GetAppConfigWithFallbackUseCase,
    internal val shouldMigrateLegacyOnboardingPreferencesUseCase: HasLegacySelectionsUseCase,
    private val migrateLegacyOnboardingPreferencesUseCase: MigrateLegacyOnboardingPreferencesUseCase,
    internal val clearLegacyOnboardingPreferencesUseCase: ClearLegacyOnboardingPreferencesUseCase,
    internal val loginGoogleUseCase: LoginGoogleUseCase,
    private val trackAdjustSignUpUseCase: TrackAdjustSignUp,
    internal val batchTracking: BatchAnalytics,
    private val pianoTracking: PianoTrackingManager,
    private val toaster: Toaster,
    private val resourcesProvider: ResourcesProvider
) : ViewModel(), SubmitHandler {

    /**
     * Holds the latest form state, starting at AccountState.Idle; validation and API failures emit
     * ErrorState here, and a submission that passes validation emits LoadingState.
     */
    internal val eventFlow = MutableStateFlow<Any>(AccountState.Idle)
    val eventFlowWrapper = eventFlow.asStateFlow()
    /**
     * Created with no replay, so a value emitted while nothing collects is dropped.
     */
    internal val actionChannel = MutableSharedFlow<Any?>()
    val actionChannelWrapper = actionChannel.asSharedFlow()

    /**
     * Read as-is by validateCredentials and registration; the view is expected to keep these form
     * fields up to date.
     */
    var email: String = ""

    var password: String = ""

    var termsAccepted: Boolean = false

    var newsletterOptinOneEnabled: Boolean = false

    var newsletterOptinTwoEnabled: Boolean = false

    /**
     * Stays null until the loader finishes; until then checked newsletter opt-ins add nothing to
     * the registration.
     */
    internal var appConfig: AppConfig? = null
    /**
     * Null until createGoogleClient receives a non-null activity; signOut calls are skipped while
     * it is null.
     */
    internal var googleSignInClient: GoogleSignInClient? = null

    init {

        fetchAppConfig()

    }

    /**
     * Picks the post-sign-up destination in navigateToSigningFlow and the behaviour of
     * openRegisterScreen.
     */
    abstract val signingFlow: SigningFlow

    private fun fetchAppConfig() {
        viewModelScope.launch {
            AppConfigLoader(this@BaseSignInViewModel).load()
        }
    }

    /**
     * For ONBOARDING_REGISTER it opens loginOnboarding and pops the whole auth_nav_graph
     * inclusively, so back does not return into the auth screens; every other flow just navigates
     * up.
     */
    fun openRegisterScreen() {

        println("------ signinFlow = ${signingFlow}")

        if (signingFlow == SigningFlow.ONBOARDING_REGISTER) {

            navigator.navigate(
                destinationId = R.id.loginOnboarding,
                options = NavOptions.Builder()
                    .setPopUpTo(R.id.auth_nav_graph, true)
                    .setEnterAnim(R.anim.nav_default_enter_anim)
                    .setExitAnim(R.anim.nav_default_exit_anim)
                    .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
                    .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
                    .build()
            )

        } else {

            navigator.navigateUp()

        }

    }

    /**
     * NOTES_REGISTER and GRID_REGISTER both pass GRID_REGISTER as the argument. The four
     * classic-style flows pass their own value. Any other flow falls back to openRegisterScreen,
     * which navigates up unless the flow is ONBOARDING_REGISTER.
     */
    internal fun navigateToSigningFlow() {

        val flow = signingFlow
        when (flow) {

            SigningFlow.ONBOARDING_REGISTER -> navigator.navigate(
                destinationId = R.id.onboardingPostSign,
                args = buildBundle(SigningFlow.ONBOARDING_REGISTER),
                options = NavOptions.Builder()
                    .setPopUpTo(R.id.loginOnboarding, true)
                    .setEnterAnim(R.anim.nav_default_enter_anim)
                    .setExitAnim(R.anim.nav_default_exit_anim)
                    .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
                    .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
                    .build()
            )

            SigningFlow.CLASSIC_REGISTER, SigningFlow.EDITO_REGISTER, SigningFlow.THEME_REGISTER, SigningFlow.STARTING_POINT_REGISTER -> navigator.navigate(
                destinationId = R.id.validationFragment,
                args = buildBundle(signingFlow),
                options = NavOptions.Builder()
                    .setPopUpTo(R.id.registerFlow, true)
                    .setEnterAnim(R.anim.nav_default_enter_anim)
                    .setExitAnim(R.anim.nav_default_exit_anim)
                    .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
                    .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
                    .build()
            )

            SigningFlow.NOTES_REGISTER, SigningFlow.GRID_REGISTER -> navigator.navigate(
                destinationId = R.id.onboardingSteps,
                args = buildBundle(SigningFlow.GRID_REGISTER),
                options = NavOptions.Builder()
                    .setPopUpTo(R.id.registerFlow, true)
                    .setEnterAnim(R.anim.nav_default_enter_anim)
                    .setExitAnim(R.anim.nav_default_exit_anim)
                    .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
                    .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
                    .build()
            )

            else -> openRegisterScreen()

        }

    }

    private fun buildBundle(flow: SigningFlow): Bundle {

        return bundleOf(
            "signingFlow" to flow
        )

    }

    private suspend fun validateCredentials(): Boolean {
        val errorsList = ArrayList<InvalidParam>()

        if (email.trim().length == 0) {
            errorsList.add(InvalidParam("crm.email", "", context.getString(R.string.account_error_field_required)))
        } else if (!isValidEmailUseCase.isValidEmail(email)) {
            errorsList.add(InvalidParam("crm.email", "", context.getString(R.string.account_error_email_invalid)))
        }

        if (password.trim().length == 0) {
            errorsList.add(InvalidParam("crm.password", "", context.getString(R.string.account_error_field_required)))
        }

        if (!termsAccepted) {
            Toast.makeText(context, context.getString(R.string.account_error_terms_not_accepted), Toast.LENGTH_SHORT).show()
        }

        // report the collected field errors to the form
        if (errorsList.isNotEmpty()) {
            eventFlow.emit(ErrorState(context.getString(R.string.account_error_form), errorsList))
        }

        return termsAccepted && errorsList.isEmpty()

    }


    /**
     * The click is tracked at once on the calling thread; validation and the network call run
     * later in a coroutine.
     */
    override fun onSubmit() {

        pianoTracking.trackSubmitClick()

        viewModelScope.launch { submitSignIn() }

    }

    /** Tracks the screen's display; each sign-in screen reports its own page. */
    open fun trackScreenLoad() {}

    /**
     * Default submit tracking; subclasses may replace it.
     */
    open fun trackSubmit() {
        pianoTracking.trackPrimaryCallToAction(true, false)
    }

    private suspend fun submitSignIn() {

        trackSubmit()

        val isFormValid = validateCredentials()
        if (!isFormValid) return

        // Emitted only after validation passes, so a rejected form never shows loading.
        eventFlow.emit(LoadingState)

        // Each pair is an opt-in id and its label; the ids go to registration and the labels to
        // Piano page views.
        val newsletters = mutableListOf<Pair<Int, String>>()

        if (newsletterOptinOneEnabled) {
            // Opt-in one maps to index 0 and opt-in two to index 1; getOrNull skips a missing
            // entry. For example, with both checked and one configured opt-in, only that one id is
            // sent.
            appConfig?.newsletterOptins?.getOrNull(0)?.let {
                newsletters.add(Pair(it.id, it.label))
            }
        }

        if (newsletterOptinTwoEnabled) {
            appConfig?.newsletterOptins?.getOrNull(1)?.let {
                newsletters.add(Pair(it.id, it.label))
            }
        }

        val result = registerUseCase.submitRegistration(email, password, newsletters.map { it.first.toLong() })

        when (result) {

            is AppConfigSuccess -> {

                Adjust.trackEvent(AdjustEvent("ADJUST_SIGN_UP_EVENT_TOKEN"))

                // Launched separately so that the newsletter tracking below runs without waiting;
                // navigation happens inside the migration.
                viewModelScope.launch { migrateLegacyPreferences() }

                newsletters.forEach {
                    batchTracking.trackNewsletterSubscription(it.first, false)

                }

                newsletters.forEach {
                    pianoTracking.trackPageView(it.second, false)
                }

            }

            is ApiError -> {

                // A toast is shown only when the error has no field-level params; otherwise the
                // form displays them from the ErrorState.
                val errorMessage = result.reason

                if (result.invalidParams.isEmpty()) {
                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
                }

                eventFlow.emit(ErrorState(errorMessage, result.invalidParams))

                return

            }

        }


    }

    /**
     * getResult throws ApiException on a failed Google sign-in. A present token starts the backend
     * login and returns before signOut; a missing token or an exception shows an error and signs
     * the Google client out.
     */
    fun handleGoogleSignInResult(task: Task<GoogleSignInAccount>) {

        try {
            val account = task.getResult(ApiException::class.java)
            val idToken = account.idToken
            if (idToken != null) {
                // Runs on the injected dispatcher rather than the default viewModelScope
                // dispatcher.
                viewModelScope.launch(dispatcher) { submitGoogleToken(idToken) }
                return
            } else {
                AppUtils.logError(toaster, resourcesProvider.getString(R.string.error_happened))
            }
            googleSignInClient?.signOut()
        } catch (e: ApiException) {
            Logger.log(this::class.java.simpleName, e.stackTraceToString())
            AppUtils.logError(toaster, e.message ?: resourcesProvider.getString(R.string.error_happened))
            googleSignInClient?.signOut()
        }

    }

    /**
     * Same outcome handling as email registration, but it emits no LoadingState and subscribes to
     * no newsletters.
     */
    private suspend fun submitGoogleToken(token: String) {

        val result = loginGoogleUseCase.loginGoogle(token)

        when (result) {
            is ApiError -> {
                val errorMessage = result.reason

                if (result.invalidParams.isEmpty()) {
                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
                }

                eventFlow.emit(ErrorState(errorMessage, result.invalidParams))
            }
            is AppConfigSuccess -> {
                Adjust.trackEvent(AdjustEvent("ADJUST_SIGN_UP_EVENT_TOKEN"))

                viewModelScope.launch { migrateLegacyPreferences() }
            }
        }

    }

    /**
     * Requests an ID token for the configured web client id, which handleGoogleSignInResult needs;
     * a null activity clears any previous client.
     */
    fun createGoogleClient(activity: FragmentActivity?) {

        googleSignInClient = activity?.let {
            val googleSignInOptions = GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(resourcesProvider.getString(R.string.default_web_client_id))
                .requestEmail()
                .build()

            GoogleSignIn.getClient(it, googleSignInOptions)
        }

    }

    /**
     * Every path ends in navigateToSigningFlow, so the user moves on whether the migration is
     * skipped, fails or succeeds. Only the argument passed to clear differs: true after a failure,
     * false after success.
     */
    private suspend fun migrateLegacyPreferences() {

        val hasLegacySelections = shouldMigrateLegacyOnboardingPreferencesUseCase.hasLegacySelections()

        if (!hasLegacySelections) {
            // nothing to migrate, continue with the signing flow
            navigateToSigningFlow()
            return
        }

        when (val migrationResult = migrateLegacyOnboardingPreferencesUseCase.migrateLegacySelections()) {
            is ApiError -> {
                // The failure reason is surfaced as a warning rather than an ErrorState, so the
                // form state is left unchanged.
                AppUtils.logWarning(toaster, migrationResult.reason)
                // keep the legacy selections when the migration failed
                clearLegacyOnboardingPreferencesUseCase.clear(true)
                navigateToSigningFlow()
            }
            is AppConfigSuccess -> {
                clearLegacyOnboardingPreferencesUseCase.clear(false)
                navigateToSigningFlow()
            }
        }

    }

}
