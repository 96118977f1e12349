package search

import app.ui.common.SearchRow

/** What the search screen shows: the result rows, or its empty state when nothing matched. */
sealed class SearchState {
    object HasNoResult : SearchState()

    class HasResult(val items: List<SearchRow>) : SearchState()
}
