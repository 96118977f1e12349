package app.compose.lambdas

import kotlinx.coroutines.CoroutineScope

/**
 * Each invocation makes exactly one call to state.a().
 */
class ActionRunner(val state: app.ui.compose3.P1) {
    suspend operator fun invoke(scope: CoroutineScope) {
        state.a()
    }
}
