package app.compose.lambdas

import kotlinx.coroutines.CoroutineScope

/**
 * Each invocation shows the tooltip once (state.show()).
 */
class ActionRunner(val state: app.ui.compose3.P1) {
    suspend operator fun invoke(scope: CoroutineScope) {
        state.show()
    }
}
