package app.tvgrid.viewitem

/** A large program cell of a channel's row (live, prime time or current), with its bookmark. */
data class TvGridPrimeProgramViewItem(
    override val id: String,
    val isBookmarked: Boolean
) : PayloadIdEntry
