package app.tvgrid.viewitem

/** The message row shown when the picked filters leave no channel. */
data class EmptyViewItem(val text: String) : GridItem
