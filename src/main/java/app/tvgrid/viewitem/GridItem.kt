package app.tvgrid.viewitem

/** A row of the TV grid list; the grid adapter gives each kind of row its own view type. */
sealed interface GridItem : TvGridListItem
