package searchui

/** The rows shown in place of results when the search can't run (no config): its retry row. */
data class ErrorUiState(val items: List<Any>)

/** The rows shown in place of results when a search fails: its retry row. */
data class SearchErrorUiState(val items: List<Any>)
