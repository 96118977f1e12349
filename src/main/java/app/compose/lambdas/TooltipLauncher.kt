package app.compose.lambdas

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The anchor's click: shows the tooltip in the given scope. */
class TooltipLauncher(val scope: CoroutineScope, val state: app.ui.compose3.P1, val kind: Int) : () -> Unit {
    override fun invoke() {
        scope.launch { ActionRunner(state)(this) }
    }
}
