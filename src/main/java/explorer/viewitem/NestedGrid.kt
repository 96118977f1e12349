package explorer.viewitem

/** A titled block whose items are laid out as a grid inside the list. */
data class NestedGridItem(
    override val id: String,
    val title: String,
    val items: ArrayList<Any>,
) : BlockItem
