package explorer.items

import explorer.viewitem.BlockItem

/** A news list's content: its title (the rubric's name) and its rows. */
data class ExplorerListItem(
    val title: String,
    val listingBlocks: List<BlockItem>,
)
