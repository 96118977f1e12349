/*
 * Emits Loading first, then collects the last offline fetch time and lets TvGridStateCollector
 * emit the states for each value.
 */
package app.tvgrid2

import app.fetchstate.Loading
import kotlinx.coroutines.flow.FlowCollector

class TvGridFetchFlowBuilder(
    private val useCase: GetTvGridAllUseCase
) {
    suspend fun build(collector: FlowCollector<Any>) {
        collector.emit(Loading)
        val lastFetchOfflineTime = useCase.lastFetchOfflineTvGridAllUseCase()
        lastFetchOfflineTime.collect(TvGridStateCollector(collector, useCase))
    }
}
