package app.tvgrid.viewitem

/** A cell of a channel's row that the diff matches by its id. */
sealed interface IdentifiedChannelRowCell : ChannelRowCell {
    val id: String
}
