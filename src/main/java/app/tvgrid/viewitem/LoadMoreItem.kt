package app.tvgrid.viewitem

/** The loading row at the end of a list while the next page of channels loads. */
object LoadMoreItem : GridItem
