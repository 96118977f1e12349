/*
 * Collects the search field's text-change flow into an ActionCollector for this holder, suspending
 * for as long as collection runs.
 */
package search

import app.detail.ActionCollector
import app.ui.binding.ToggleHolder
import kotlinx.coroutines.CoroutineScope

class SearchBindingTextCollector(val binding: ToggleHolder) {
    suspend fun invoke(scope: CoroutineScope) {
        val textChangedListener = binding.search.textChangedListener
        textChangedListener.collect(ActionCollector(binding, 4))
    }
}
