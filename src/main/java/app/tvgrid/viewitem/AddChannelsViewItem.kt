package app.tvgrid.viewitem

/** The all-day grid's row that invites to pick favourite channels. */
object AddChannelsViewItem : TvGridListItem
