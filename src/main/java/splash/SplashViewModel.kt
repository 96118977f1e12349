/*
 * Drives the splash screen: it loads the app config, repairs the saved SelroDor selection if the
 * config does not contain it, then either shows an error or waits out the splash's remaining
 * minimum time and navigates on. The screen reads uiState, which starts as a loading state with a
 * theme-dependent video, and event, which asks for the legacy identification sheet. loadAppConfig
 * runs once from init and again each time the mapper's retry callback fires. Batch do-not-disturb
 * is switched on first and stays on until the flow reaches the starting point, where a pending
 * Batch message is shown.
 */
package splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import app.account.flow.ShouldDisplayLegacyIdentificationSheetUseCase
import app.appconfig.SelroDorChecker
import app.appconfig.GetAppConfigWithFallbackUseCase
import app.appconfig.SelectDefaultSelroDorUseCase
import app.bookmark2.ObserveSelectedSelroDorId
import app.catalog3.EntryPointType
import app.consent.CmpWrapper
import app.errors.AppConfigSuccess
import app.onboarding2.GetPreOnboardingStateFlow
import app.settings.EnableDoNotDisturbUseCase
import app.settings.NightThemeColorPicker
import app.settings.DisableDoNotDisturbAndPopMessageUseCase
import app.settings.ResourceUriBuilder
import app.settings2.StartingPointReader
import app.splash.SplashRemainingDelayUseCase
import com.batch.android.Batch
import com.batch.android.BatchMessage
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.ErrorState
import com.ldf.tele7.ui.LoadingState
import com.ldf.tele7.ui.UiState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import navigation.Navigator
import navigation.navigateWithDefaults
import util.date.DateUtils

/**
 * This small viewModel will make the splash request the AppConfig, set the background of the screen
 * and publish the init error and success
 */
class SplashViewModel(
    private val getAppConfigUseCase: GetAppConfigWithFallbackUseCase,
    private val getSplashRemainingMinimumTimeInMillisUseCase: SplashRemainingDelayUseCase,
    getRawResIdForThemeUseCase: NightThemeColorPicker,
    getUriForRawResourceUseCase: ResourceUriBuilder,
    private val isPreOnboardingPassedUseCase: GetPreOnboardingStateFlow,
    private val splashUiStateMapper: SplashUiStateMapper,
    private val getStartingPointUseCase: StartingPointReader,
    private val navigator: Navigator,
    private val cmpWrapper: CmpWrapper,
    private val enableDoNotDisturbUseCase: EnableDoNotDisturbUseCase,
    private val disableDoNotDisturbAndPopMessageUseCase: DisableDoNotDisturbAndPopMessageUseCase,
    private val shouldDisplayLegacyIdentificationSheetUseCase: ShouldDisplayLegacyIdentificationSheetUseCase,
    private val getSelectedSelroDorIdUseCase: ObserveSelectedSelroDorId,
    private val isSelroDorIdExistingUseCase: SelroDorChecker,
    private val migrateNotExistingSelroDorToDefaultUseCase: SelectDefaultSelroDorUseCase
) : ViewModel() {

    /**
     * Set at the start of every load, including retries, so the minimum splash time counts from
     * that load's start rather than from construction.
     */
    private var startTimeMillis: Long = 0L

    /**
     * Built once at construction: the night theme picker chooses between the default and night
     * splash raw resources, and that resource id becomes the video uri.
     */
    private val mutableUiState: MutableStateFlow<UiState<SplashLoadingUiData>> =
        MutableStateFlow(value = LoadingState(
            SplashLoadingUiData(
                videoUri = getUriForRawResourceUseCase(
                    getRawResIdForThemeUseCase(R.raw.splash_default, R.raw.splash_night)
                )
            )
        ))
    /**
     * Read-only view for the screen; only this class writes mutableUiState.
     */
    val uiState: StateFlow<UiState<SplashLoadingUiData>> = mutableUiState.asStateFlow()

    /** The loading state that each load starts from, so that a retry's failure is shown again. */
    private val loadingState = mutableUiState.value

    /**
     * Starts as ConnectedEvent and is set only to NotConnectedEvent. A StateFlow drops a value
     * equal to the current one, so a second NotConnectedEvent is not delivered again.
     */
    private val mutableEvent = MutableStateFlow<ConnectivityEvent>(value = ConnectedEvent)
    val event: StateFlow<ConnectivityEvent> = mutableEvent.asStateFlow()

    private fun mapContentResourceException(contentResourceException: Exception): Throwable {
        return when (contentResourceException) {
            is ContentResourceHttpException -> GglError(throwable = contentResourceException)

            is ContentResourceApiException -> UnspecifiedApiError(throwable = contentResourceException, message = contentResourceException.message)

            is ContentResourceSerializationException -> JsonError(throwable = contentResourceException)

            else -> UnspecifiedHttpError(throwable = contentResourceException)
        }
    }

    /**
     * Do-not-disturb is enabled before the load starts, so Batch messages are held back while the
     * splash runs.
     */
    init {
        // Keep do-not-disturb enabled until the splash flow decides where to go
        Batch.Messaging.setDoNotDisturbEnabled(true)
        loadAppConfig()
    }

    /** Loads the config and goes on from the splash; the error screen's button calls it again. */
    private fun loadAppConfig() {
        // On the first call this already equals the current value, so nothing new is emitted.
        mutableUiState.value = loadingState
        viewModelScope.launch {
            // First, retrieve AppConfig
            startTimeMillis = DateUtils.toMillis(DateUtils.getCurrentZonedLocaleDateTime())

            // Only a successful result goes on to the selection check; any other result goes
            // straight to the mapper.
            val appConfig = getAppConfigUseCase()
            if (appConfig is AppConfigSuccess) {
                // Takes the selection's current emission only, without keeping a collection open.
                val selectedSelroDorId = getSelectedSelroDorIdUseCase().first().value as String
                // If the saved id is not in the new config, the selection is moved to the default
                // before any navigation, so the next screens get a valid id.
                if (!isSelroDorIdExistingUseCase(appConfig.data as AppConfig, selectedSelroDorId)) {
                    migrateNotExistingSelroDorToDefaultUseCase(appConfig.data as AppConfig, selectedSelroDorId)
                }
            }
            // The mapper turns the result into a UiState and receives this method as the retry
            // action for the error screen.
            val uiState = splashUiStateMapper(appConfig, ::loadAppConfig)
            when {
                // Force update exception doesn't redirect to anywhere and do not add delay
                uiState is ErrorState && uiState.error is ForceUpdate -> {
                    // The state is published at once, and the coroutine ends here without
                    // navigating.
                    mutableUiState.value = uiState
                }

                else -> {
                    // The remaining wait is computed from the load's start time and whether the
                    // load succeeded, and null is treated as no wait. For example, if it returns
                    // 700, the state is published 700 ms later.
                    val delayDuration: Long = getSplashRemainingMinimumTimeInMillisUseCase(
                        startTimeMillis,
                        uiState is DataWrapper<*>
                    ) ?: 0
                    // The wait is cancelled together with viewModelScope. If the view model is
                    // cleared during the wait, nothing after this line runs.
                    delay(delayDuration)
                    mutableUiState.value = uiState
                    // An ErrorState is only displayed, and retrying depends on the mapper's
                    // callback. Any other state type does nothing.
                    when (uiState) {
                        is ErrorState -> {}
                        is DataWrapper<*> -> {
                            // The splash hands on and leaves the back stack, so back from where it goes leaves the program.
                            val offSplash = NavOptions.Builder().setPopUpTo(R.id.splash, true).build()
                            // Reads the current pre-onboarding flag once.
                            val isPreOnboardingPassed = isPreOnboardingPassedUseCase().first()
                            // Pre onboarding
                            if (!isPreOnboardingPassed) {
                                // Do-not-disturb stays on, so Batch messages keep waiting during
                                // pre-onboarding.
                                Batch.Messaging.setDoNotDisturbEnabled(true)
                                navigateWithDefaults(navigator, R.id.preOnboarding, null, offSplash)
                            } else {
                                // Display the pending Batch message (if any)
                                Batch.Messaging.setDoNotDisturbEnabled(false)
                                // Takes the message Batch held back while do-not-disturb was on,
                                // if there is one.
                                val batchPendingMessage: BatchMessage? = Batch.Messaging.popPendingMessage()
                                if (batchPendingMessage != null) {
                                    // The message is shown with the context held by the
                                    // disable-and-pop use case.
                                    Batch.Messaging.show(disableDoNotDisturbAndPopMessageUseCase.context, batchPendingMessage)
                                }

                                // Ask to show the legacy identification sheet if needed
                                if (shouldDisplayLegacyIdentificationSheetUseCase.shouldDisplay()) {
                                    // This only signals the screen to show the sheet. Navigation
                                    // to the starting point still follows right after.
                                    mutableEvent.emit(NotConnectedEvent)
                                }
                                // Go to the starting point
                                when (getStartingPointUseCase.readStartingPoint()) {
                                    // The stored starting point chooses the destination. Every
                                    // branch pops the splash.
                                    EntryPointType.Explorer -> navigateWithDefaults(navigator, R.id.flowHome, null, offSplash)
                                    EntryPointType.Platform -> navigateWithDefaults(navigator, R.id.flowCategories, null, offSplash)
                                    EntryPointType.TvGrid -> navigateWithDefaults(navigator, R.id.channels, null, offSplash)
                                }
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}
