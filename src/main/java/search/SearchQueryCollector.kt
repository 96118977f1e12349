/*
 * Collects the view model's newsStateFlow into a SearchEventCollector of kind 1, suspending while
 * that flow is collected.
 */
package search

import com.ldf.tele7.ui.feature.search.SearchFragment
import kotlinx.coroutines.CoroutineScope

class SearchQueryCollector(val fragment: SearchFragment) {
    suspend fun invoke(scope: CoroutineScope) {
        val newsStateFlow = fragment.viewModel.newsStateFlow
        newsStateFlow.collect(SearchEventCollector(fragment, 1))
    }
}
