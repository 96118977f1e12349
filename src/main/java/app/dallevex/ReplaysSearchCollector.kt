package app.dallevex

import com.ldf.tele7.ui.LoadingState

/**
 * Executes a last-replays search for a given query: emits a loading state, fetches the last replays
 * for the query and pushes the result into the events flow.
 */
internal class ReplaysSearchCollector(private val vm: SearchViewModel, private val addedText: String?) {
    suspend fun collect() {
        // Loading is emitted before the fetch, so the list is emptied while the request runs.
        vm._uiState.emit(LoadingState())

        val searchEventsFlow = vm.eventsChannel
        // A null query is fetched as an empty one.
        val events = vm.getDalleVexUseCase.fetchDalleVex(addedText.orEmpty())
        searchEventsFlow.emit(events)
    }
}
