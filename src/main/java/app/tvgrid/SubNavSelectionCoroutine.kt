package app.tvgrid

import kotlinx.coroutines.CoroutineScope

/**
 * Runs once a timeline is picked (TvGridController.showTimeline sets subNavSelected first): the
 * loaded grid is narrowed again for the new timeline, without a new fetch.
 */
class SubNavSelectionCoroutine(private val viewModel: TvGridViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadTvGridState()
    }
}
