/*
 * Passes the search field's text-change flow through a0_2.j and collects the result into a
 * SearchEventCollector of kind 0 for the fragment.
 */
package search

import app.ui.binding.ToggleHolder
import coroutine.a0_2
import com.ldf.tele7.ui.feature.search.SearchFragment
import kotlinx.coroutines.CoroutineScope

class SearchTextFlowCollector(val binding: ToggleHolder, val fragment: SearchFragment) {
    suspend fun invoke(scope: CoroutineScope) {
        val flow = a0_2.j(binding.search.textChangedListener)
        flow.collect(SearchEventCollector(fragment, 0))
    }
}
