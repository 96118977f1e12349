package com.ldf.tele7.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.flow.LoggedInUserUseCase
import app.ads.AdRequestLoader
import app.ads.AdvertisingIdProvider
import app.ads.ConsentStringProvider
import app.ads.RouterSource
import app.analytics.PianoTrackingManager
import app.appconfig.GetRemoteWebviewTemplateUseCase
import app.config.MediaAdsBackdoorReader
import app.consent.CmpWrapper
import app.onboarding2.GetPreOnboardingStateFlow
import app.resources.ResourcesProvider
import app.settings.AccountGateway
import app.settings.ConsentListenerRegistrar
import app.settings.ProfileSource
import app.settings2.StartingPointReader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import modal.MenuSelectionListener
import navigation.Navigator

class MainViewModel(
    val navigator: Navigator,

    val context: Context,
    val scope: Zd.w_2,

    val interActivityHandler: MenuSelectionListener,

    val setCmpReadyOrErrorListenerUseCase: ConsentListenerRegistrar,
    val getInterstitialAdUnitUseCase: RouterSource,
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

    val enableDoNotDisturbUseCase: AccountGateway,
    val disableDoNotDisturbAndPopMessageUseCase: ProfileSource,

    val getStartingPointUseCase: StartingPointReader,
) : ViewModel() {

    /**
     * Starts as false. Only this class can set it; callers see the read-only state.
     */
    val mutableStateFlow = MutableStateFlow(false)
    val state = mutableStateFlow.asStateFlow()

    /**
     * Keep the flows declared above init. The three blocks receive this and may run up to their
     * first suspension before the constructor returns. They run concurrently in viewModelScope and
     * are cancelled when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch(block = ObservePreloadStateCoroutine(this, null))
        viewModelScope.launch(block = ObserveAdsCoroutine(this, null))
        viewModelScope.launch(block = BootCoroutine(this, null))
    }
}
