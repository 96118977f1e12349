package app.ui.common

import catalog.CatalogEntry
import explorer.items.ActionViewItem
import explorer.items.ClickableViewItem

/** The rows of a search result list, in the order that they are shown. */
data class ResultUiState(val items: List<Any>)

/**
 * A row of the search list (ItemListAdapter's entries, app.ui.items names them): a program, a
 * news item, a separator, the no-result row, the footer with its action, or a spacer.
 */
sealed interface SearchRow : CatalogEntry

/** The row shown in place of results when a search finds nothing. */
class ExplorerItemDefault : SearchRow {
    override val id: String get() = "noResult"

    override fun equals(other: Any?): Boolean = other is ExplorerItemDefault

    override fun hashCode(): Int = javaClass.hashCode()
}

/** One news result: its image, title, detail line (rubric and date) and badge; a click opens it. */
data class SearchNewsItem(
    override val id: String,
    val title: String,
    val imageUrl: String,
    val detail: String,
    val imageResource: Int?,
    val onClickItem: () -> Unit,
) : SearchRow, ClickableViewItem {
    val description: String get() = detail
    val url: String get() = imageUrl
    val icon: Int? get() = imageResource
    override val clickAction: () -> Unit get() = onClickItem
}

/** One program result: its image, title, summary, detail line (duration, genre, year) and channel; a click opens it. */
data class SearchProgramItem(
    override val id: String,
    val title: String?,
    val summary: String?,
    val imageUrl: String,
    val detail: String,
    val channelId: String?,
    val onClickItem: () -> Unit,
) : SearchRow, ActionViewItem {
    val description: String get() = summary.orEmpty()
    val subtitle: String get() = detail
    /** The search gives no rating, so the row shows no notes. */
    val count: Int? get() = null
    val url: String get() = imageUrl
    override val clickAction: () -> Unit get() = onClickItem
}

/** The divider between two result rows. */
data class SearchSeparatorItem(override val id: String) : SearchRow

/** The row at the end of the results, with the action that asks for more. */
data class SearchFooterItem(
    val title: String,
    val description: String,
    val onClick: () -> Unit,
) : SearchRow {
    override val id: String get() = "footer"
    val clickAction: () -> Unit get() = onClick
}

/** An empty row that only keeps a gap. */
data object SpacerItem : SearchRow {
    override val id: String get() = "spacer"
}
