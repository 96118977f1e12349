/*
 * Refreshes tvGridState and then always calls loadTvGridState. Outside the error case, only a
 * DateLabel with a changed date triggers a new request, which resets reloadCount to 1 and asks for
 * the first load. Any other label keeps the stored state.
 */
package app.tvgrid

import app.errors.ApiError
import app.model.label.DateLabel
import app.model.label.Label
import kotlinx.coroutines.CoroutineScope

class RefreshTimeCoroutine(
    private val viewModel: TvGridViewModel,
    private val label: Label
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val getTvGridAllUseCase = viewModel.getTvGridAllUseCase
        if (viewModel.tvGridState !is ApiError) {
            if (label is DateLabel && viewModel.isDateChanged) {
                viewModel.reloadCount = 1
                viewModel.tvGridState = getTvGridAllUseCase(viewModel.filterDate, 1)
            }
        } else {
            // A failed load is retried with the current reload count.
            viewModel.tvGridState = getTvGridAllUseCase(viewModel.filterDate, viewModel.reloadCount)
        }
        viewModel.loadTvGridState()
    }
}
