package explorer

import bookmarks.ui.PlaceholderState

/** Any row of a placeholder state's list. */
typealias ListItem = Any

/**
 * A PlaceholderState that carries only list items and no explorer data.
 */
data class NoExplorerData(override val viewItems: List<ListItem>) : PlaceholderState
