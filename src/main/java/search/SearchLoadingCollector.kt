/*
 * Emits the same single-builder result state as a successful config load, without fetching the
 * config or touching the news state.
 */
package search

import com.ldf.tele7.ui.DataWrapper
import kotlinx.coroutines.CoroutineScope
import searchresult.ResultUiState
import searchresult.SearchResultBuilder

class SearchLoadingCollector(val viewModel: SearchViewModel) {
    suspend fun invoke(scope: CoroutineScope) {
        viewModel.searchState.emit(DataWrapper(ResultUiState(listOf(SearchResultBuilder()))))
    }
}
