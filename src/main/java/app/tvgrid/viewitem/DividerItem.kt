package app.tvgrid.viewitem

/** The line between two rows of the TV grid list. */
object DividerItem : GridItem
