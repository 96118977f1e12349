package ba

/** A catalog screen's content: its rows in order (date groups, separators or the empty row). */
data class ExplorerContentUi(val items: List<Any>)
