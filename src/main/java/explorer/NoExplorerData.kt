package explorer

/**
 * AnimationState that carries only list items and no explorer data.
 */
data class NoExplorerData(override val viewItems: List<ListItem>) : AnimationState
