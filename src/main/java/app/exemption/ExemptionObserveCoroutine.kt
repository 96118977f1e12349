/*
 * Builds the exemption screen once and stores it in uiState. The back, CMP and exempt callbacks
 * each launch their own coroutine in viewModelScope.
 */
package app.exemption

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal suspend fun ExemptionViewModel.observeExemptionState() {

    uiState.value = exemptionUiMapper.buildPianoExemptionScreen(
        onBack = { viewModelScope.launch { eventFlow.emit(ExemptionEvent.Back) } },
        onOpenCmp = { viewModelScope.launch { eventFlow.emit(ExemptionEvent.OpenCmp) } },
        onSetExempt = { enabled ->
            viewModelScope.launch { applyExemption(enabled) }
        }
    )

}
