/*
 * Emits a Load event on the view model's event flow from viewModelScope.
 */
package app.exemption

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun ExemptionViewModel.emitExemptionState() {
    viewModelScope.launch {
        eventFlow.emit(ExemptionEvent.Load)
    }
}
