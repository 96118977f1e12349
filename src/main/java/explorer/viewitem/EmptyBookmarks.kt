package explorer.viewitem

/** The row that a list of bookmarks shows when it has none: its message. */
data class EmptyBookmarksUiItem(
    override val id: String,
    val text: String,
) : BlockItem
