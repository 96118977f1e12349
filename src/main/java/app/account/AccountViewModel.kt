/*
 * Builds the account screen's UI state: at construction it loads the app config, then collects the
 * account flow from getUserAccountUseCase and maps each account into an AccountSuccess emitted on
 * onSuccessState, which the screen reads through userUiState. Until the first account arrives the
 * state stays UserUiStateLoading. notificationsEnabledState is passed into that flow and refreshed
 * from outside, and the helper functions in this package reach the injected use cases and
 * navigator through the public properties. Newsletters are requested in a separate coroutine with
 * no ordering against the account load.
 */
package app.account

import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import app.account.flow.ContactSupportAction
import app.account.flow.GetNewslettersUseCase
import app.account.flow.GetUserAccountUseCase
import app.account.flow.ReportIssueAction
import app.account.flow.SsoSessionClearer
import app.account2.AccountProgramUi
import app.account2.AccountSuccess
import app.account2.AccountUiState
import app.account2.UserUiStateLoading
import app.analytics.PianoTrackingManager
import app.appconfig.GetAppConfigWithFallbackUseCase
import app.consent.CmpWrapper
import app.errors.ApiError
import app.errors.AppConfigSuccess
import app.feedback.RateAppPrompt
import app.menu.User
import app.menu.UserAccount
import com.ldf.tele7.domain.model.account.BookmarkProgram
import app.piano.IsPianoOptInUseCase
import app.settings.AreNotificationRegisteredUseCase
import app.uimapper.AccountMenuUiMapper
import app.uimapper.BookmarkProgramUiMapper
import app.uimapper.UserHeaderUiMapper
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.appconfig.StaticUrl
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import navigation.Navigator
import java.util.concurrent.TimeUnit

class AccountViewModel(
    val cmpWrapper: CmpWrapper,
    val getUserAccountUseCase: GetUserAccountUseCase,
    val getAppConfigUseCase: GetAppConfigWithFallbackUseCase,
    val sendIssueEmailUseCase: ReportIssueAction,
    val sendSuggestionEmailUseCase: ContactSupportAction,
    val handleAppRatingUseCase: RateAppPrompt,
    val logoutUseCase: SsoSessionClearer,
    val isPianoOptInUseCase: IsPianoOptInUseCase,
    val getNewslettersUseCase: GetNewslettersUseCase,
    val areNotificationsEnabledUseCase: AreNotificationRegisteredUseCase,
    val accountMenuUiMapper: AccountMenuUiMapper,
    val accountUserUiMapper: UserHeaderUiMapper,
    val accountProgramUiMapper: BookmarkProgramUiMapper,
    val modalNavigator: Navigator, context: Context,
    private val pianoTracking: PianoTrackingManager) : ViewModel() {
    private var scope: Job? = null

    //user state
    val notificationsEnabledState = MutableStateFlow(areNotificationsEnabledUseCase())
    /**
     * Public and mutable; userUiState below exposes the same flow read-only.
     */
    val onSuccessState = MutableStateFlow<AccountUiState>(UserUiStateLoading)
    val userUiState = onSuccessState.asStateFlow()

    init {
        viewModelScope.launch {
            getNewslettersUseCase()
        }

        viewModelScope.launch {
            // An ApiError leaves appConfig null, which empties the program list in onAccount; the
            // account flow is still collected.
            appConfig = when (val result = getAppConfigUseCase.getAppConfig()) {
                is ApiError -> null
                is AppConfigSuccess -> result.data as AppConfig
            }
            // combineStateFlow may return null, in which case nothing is collected and the state
            // stays UserUiStateLoading; otherwise each account it emits runs onAccount in turn.
            getUserAccountUseCase.combineStateFlow(
                context = context,
                appConfig = appConfig,
                notificationsEnabledState = notificationsEnabledState.asStateFlow()
            )
                // As CaseCollector's kind 1 does (that hub is not in the build yet).
                ?.collect { account -> onAccount(account, context) }
        }
    }

    /**
     * One second, which is 1000 ms: the delay resetCounterCoroutine waits before clearing
     * pendingResetCount.
     */
    val timeoutMillis: Long = TimeUnit.SECONDS.toMillis(1)
    var appConfig: AppConfig? = null
        private set
    /**
     * Last user seen by onAccount; null before the first account or when the account has no user.
     */
    var userState: User? = null


    /**
     * Opens the webview destination with the url under the "staticUrl" key; going forward slides
     * in from the right, going back slides the other way.
     */
    fun navigateToStaticPage(url: StaticUrl) {
        modalNavigator.navigate(
            R.id.action_navigation_to_webviewFragment, bundleOf("staticUrl" to url),
            NavOptions.Builder()
                .setEnterAnim(R.anim.slide_in_right)
                .setExitAnim(R.anim.slide_out_left)
                .setPopEnterAnim(R.anim.slide_in_left)
                .setPopExitAnim(R.anim.slide_out_right)
                .build()
        )

    }
    var pendingResetCount = 0


    /** The loaded account as the screen shows it: the menu, the version, the user and the last programs. */
    private suspend fun onAccount(account: UserAccount, context: Context) {
        userState = account.user
        // Only MenuSection entries of the menu reach the mapper; entries of other types are
        // dropped.
        val items = accountMenuUiMapper(appConfig, account.menu.filterIsInstance<app.menu.MenuSection>())
        val versionText = context.getString(R.string.account_version_build, "6.1.9", 864)
        val profile = account.user?.let { accountUserUiMapper.invoke(it) }
        val programs = ArrayList<AccountProgramUi>()
        for (program in account.lastThreeFavoriteProgram) {
            // Programs are dropped while appConfig is null.
            appConfig?.let { programs.add(accountProgramUiMapper.mapBookmarkProgram(it, program as BookmarkProgram)) }
        }
        // Each account replaces the whole state, and the StateFlow keeps only the newest value for
        // the screen.
        onSuccessState.emit(
            AccountSuccess(items, versionText, profile, account.bookmarkArticleCount, account.bookmarkProgramCount, programs),
        )
    }
}
