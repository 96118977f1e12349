/*
 * Holds the Piano exemption screen's UI state and one-shot events. The extension functions in this
 * package read and write its internal flows. The screen only observes the public read-only views
 * of those flows.
 */
package app.exemption

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.PianoTrackingManager
import app.consent.CmpWrapper
import app.exemption2.PianoExemptionScreenUiMapper
import navigation.Navigator
import app.purchase.PurchaseSource
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class ExemptionViewModel @Inject constructor(
    private val cmpWrapper: CmpWrapper,
    internal val exemptionUiMapper: PianoExemptionScreenUiMapper,
    internal val setPianoExemptUseCase: PurchaseSource,
    internal val pianoTracking: PianoTrackingManager,
    private val navigator: Navigator
) : ViewModel() {

    /**
     * Stays Idle until the init block replaces it with the built screen.
     */
    internal val uiState = MutableStateFlow<ExemptionState>(ExemptionState.Idle)
    val uiStateFlow = uiState.asStateFlow()
    /**
     * This flow keeps no replay, so events emitted while nothing collects events are lost.
     */
    internal val eventFlow = MutableSharedFlow<ExemptionEvent>()
    val events = eventFlow.asSharedFlow()

    /**
     * The screen state is built once, when the view model is created.
     */
    init {
        viewModelScope.launch {
            observeExemptionState()
        }
    }

}
