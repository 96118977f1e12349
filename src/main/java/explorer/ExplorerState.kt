package explorer

import explorer.viewitem.BlockItem

/** What the explorer screen shows: a progress bar, the offline warning, the error message or the blocks. */
sealed interface ExplorerState {
    object Loading : ExplorerState

    object Offline : ExplorerState

    object Error : ExplorerState

    /** The rubric's blocks, the list position of each article by its id, and the screen's title. */
    data class Content(
        val items: List<BlockItem>,
        val itemPositionsByArticleId: Map<String, Int>,
        val screenTitle: String,
    ) : ExplorerState
}
