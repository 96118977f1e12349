/*
 * Holds the pack selection screen state as a flow that starts at null. At creation, loadSelroDor
 * is launched once and fills it with a DataWrapper of UI models or an ErrorState.
 */
package ui.onboarding.selrodor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bookmark2.GetSelectedSelroDorId
import app.appconfig.GetAppConfigWithFallbackUseCase
import app.tracking.TrackSelroDorFavorite
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import onboarding4.OnboardingChannelPacksMapper

internal class SelroDorViewModel(
    internal val getAppConfigUseCase: GetAppConfigWithFallbackUseCase,
    internal val onboardingSelroDorUiMapper: OnboardingChannelPacksMapper,
    internal val getSelectedPackIdUseCase: GetSelectedSelroDorId,
    internal val trackPianoSelectedSelroDorUseCase: TrackSelroDorFavorite
) : ViewModel(){


    /**
     * Typed Any? to hold null, data or error wrappers, and internal so this package's extension
     * functions can write it.
     */
    internal val _channel: MutableStateFlow<Any?> =
        MutableStateFlow(null)

    val channel = _channel.asStateFlow()

    init {
        viewModelScope.launch { loadSelroDor() }
    }
}
