package app.ui.common

/** The rows of a search result list, in the order that they are shown. */
data class ResultUiState(val items: List<Any>)

/** The row shown in place of results when a search finds nothing. */
class ExplorerItemDefault {
    override fun equals(other: Any?): Boolean = other is ExplorerItemDefault

    override fun hashCode(): Int = javaClass.hashCode()
}

/** One news result: its image, title, detail line (rubric and date) and badge; a click opens it. */
data class SearchNewsItem(
    val id: String,
    val title: String,
    val imageUrl: String,
    val detail: String,
    val imageResource: Int?,
    val onClickItem: () -> Unit,
)

/** One program result: its image, title, summary, detail line (duration, genre, year) and channel; a click opens it. */
data class SearchProgramItem(
    val id: String,
    val title: String?,
    val summary: String?,
    val imageUrl: String,
    val detail: String,
    val channelId: String?,
    val onClickItem: () -> Unit,
)

/** The divider between two result rows. */
data class SearchSeparatorItem(val id: String)

/** The row at the end of the results, with the action that asks for more. */
data class SearchFooterItem(
    val title: String,
    val description: String,
    val actionName: () -> Unit,
)
