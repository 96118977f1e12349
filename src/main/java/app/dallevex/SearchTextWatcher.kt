/*
 * Feeds each text the search view emits back into its own onTextChanged.
 */
package app.dallevex

import com.ldf.tele7.ui.component.xml.Search

class SearchTextWatcher(
  private val searchView: Search,
) {
  suspend fun collect() {
    searchView.getTextChangedListener().collect { query ->
      searchView.onTextChanged(query)
    }
  }
}
