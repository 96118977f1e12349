package com.ldf.tele7.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.flow.LoggedInUserUseCase
import app.ads.AdRequestLoader
import app.ads.AdvertisingIdProvider
import app.ads.ConsentStringProvider
import app.ads.GetInterstitialAdUnitUseCase
import app.analytics.PianoTrackingManager
import app.appconfig.GetRemoteWebviewTemplateUseCase
import app.config.MediaAdsBackdoorReader
import app.consent.CmpWrapper
import app.onboarding2.GetPreOnboardingStateFlow
import app.resources.ResourcesProvider
import app.settings.EnableDoNotDisturbUseCase
import app.settings.ConsentListenerRegistrar
import app.settings.DisableDoNotDisturbAndPopMessageUseCase
import app.settings2.StartingPointReader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import android.net.Uri
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import modal.ModalEventFlow
import navigation.Navigator

class MainViewModel(
    val navigator: Navigator,

    val context: Context,
    val dispatcher: Zd.w_2,

    val interActivityHandler: ModalEventFlow,

    val setCmpReadyOrErrorListenerUseCase: ConsentListenerRegistrar,
    val getInterstitialAdUnitUseCase: GetInterstitialAdUnitUseCase,
    val isPreOnboardingPassedUseCase: GetPreOnboardingStateFlow,
    val getRemoteWebviewTemplateUseCase: GetRemoteWebviewTemplateUseCase,
    val buildAdRequestUseCase: AdRequestLoader,
    val getIdfaUseCase: AdvertisingIdProvider,
    val getConsentStringUseCase: ConsentStringProvider,
    val fetchMeUseCase: LoggedInUserUseCase,
    val getBackdoorAdsUseCase: MediaAdsBackdoorReader,
    val cmpWrapper: CmpWrapper,
    val resourcesProvider: ResourcesProvider,

    val pianoTracking: PianoTrackingManager,

    val enableDoNotDisturbUseCase: EnableDoNotDisturbUseCase,
    val disableDoNotDisturbAndPopMessageUseCase: DisableDoNotDisturbAndPopMessageUseCase,

    val getStartingPointUseCase: StartingPointReader,
) : ViewModel() {

    /**
     * Starts as false; syncBackingState sets it once the pre-onboarding has passed. Readers see
     * the read-only state.
     */
    val backingState = MutableStateFlow(false)
    val state = backingState.asStateFlow()

    /** Whether the content library holds something not seen yet; its tab then shows a badge. */
    val contentLibraryUnreadFlow: StateFlow<Boolean> = MutableStateFlow(false).asStateFlow()

    /**
     * Keep the flows declared above init. The blocks receive this and may run up to their
     * first suspension before the constructor returns. They run concurrently in viewModelScope and
     * are cancelled when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch { FetchMeCoroutine(this@MainViewModel)() }
        viewModelScope.launch { WebviewTemplateCoroutine(this@MainViewModel)() }
        viewModelScope.launch { ModalEventsCollector(this@MainViewModel)() }
    }

    /**
     * Starts, in the activity's scope, the collection of the ready flag that shows a loaded
     * interstitial.
     */
    fun initCollectUiData(activity: MainActivity) {
        activity.lifecycleScope.launch { LifecycleFlowLauncher(activity)() }
    }

    /**
     * Opens a URI that the program was started or called again with: a link that the main graph
     * declares (a program's, with its id) through the navigator, any other through openUri (the
     * deep-link table, else the modal), which waits, on a start (fromBackground), for the starting
     * point to show.
     */
    fun handleUri(fromBackground: Boolean, navController: NavController, uri: Uri) {
        if (navController.graph.hasDeepLink(uri)) {
            navigator.navigateToUri(uri)
        } else {
            viewModelScope.launch { openUri(fromBackground, this@MainViewModel, navController, uri) }
        }
    }
}
