package app.tvgrid.viewitem

/** The blank row between the timeline list's filter bar and its channel rows. */
object EmptyItem : GridItem
