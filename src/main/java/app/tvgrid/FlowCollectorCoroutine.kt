/*
 * Collects the settings flow from the view model and passes each emission to a RefFlowCollector
 * that wraps a ViewModelCollector and shares one Ref holder across emissions.
 */
package app.tvgrid

import collectors.RefFlowCollector
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class FlowCollectorCoroutine(private val viewModel: TvGridViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flow = viewModel.getSettingsFlowUseCase()
        val collector = ViewModelCollector(viewModel, 1)
        // Shared holder used by the collector between emissions.
        val holder = Ref.ObjectRef<Any?>()
        flow.collect(RefFlowCollector(5, holder, collector))
    }
}
