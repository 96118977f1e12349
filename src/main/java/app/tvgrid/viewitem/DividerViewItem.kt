package app.tvgrid.viewitem

/** The line between two program cells of a channel's row, keyed by the cell before it. */
data class DividerViewItem(override val id: String) : IdentifiedChannelRowCell
