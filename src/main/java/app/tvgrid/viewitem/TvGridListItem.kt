package app.tvgrid.viewitem

/** A row of the TV grid's lists, as their adapters and diff callback take it. */
sealed interface TvGridListItem
