@file:OptIn(ExperimentalMaterial3Api::class)

package app.compose.lambdas

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The anchor's click: shows the tooltip in the given scope. */
class TooltipLauncher(val scope: CoroutineScope, val state: TooltipState, val kind: Int) : () -> Unit {
    override fun invoke() {
        scope.launch { ActionRunner(state)(this) }
    }
}
