package app.tvgrid.viewitem

/** One program row of the TV grid's linear list, with its bookmark. */
data class TvGridSimpleViewItem(
    val id: String,
    val isBookmarked: Boolean
) : GridItem
