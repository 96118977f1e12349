package app.tvgrid.viewitem

/**
 * A small program cell of a channel's row (neither live, prime time nor current): its start hour,
 * rating, title and tags; [onClick] opens the broadcast.
 */
data class TvGridDefaultProgramViewItem(
    override val id: String,
    val startHour: String,
    val note: Int?,
    val title: String,
    val tags: CharSequence?,
    val onClick: (Any?) -> Unit,
    val onAir: Boolean,
    val isCurrent: Boolean,
) : IdentifiedChannelRowCell
