package explorer

import bookmarks.ui.ProgramDetailState

/** A state that shows only list items: the one the favourites' empty and error views use. */
typealias AnimationState = ProgramDetailState

/** Any row of those lists. */
typealias ListItem = Any

/**
 * AnimationState that carries only list items and no explorer data.
 */
data class NoExplorerData(override val viewItems: List<ListItem>) : AnimationState
