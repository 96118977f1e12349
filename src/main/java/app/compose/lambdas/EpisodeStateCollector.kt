package app.compose.lambdas

import app.detail.ui.ValueCollector
import kotlinx.coroutines.CoroutineScope

/**
 * Suspends while the collection runs. block is reached only through ValueCollector.
 */
class EpisodeStateCollector(val viewModel: i0.b1_2, val block: Function0<Unit>) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Collects the values read from the state and hands them to the collector
        i0.s_2.F(StateReader(viewModel, 0)).c(ValueCollector(block, 1))
    }
}
