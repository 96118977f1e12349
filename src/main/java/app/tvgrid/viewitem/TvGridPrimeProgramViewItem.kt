package app.tvgrid.viewitem

/**
 * A large program cell of a channel's row (live, prime time or current): its start hour, rating,
 * title, tags, picture and progress, with its bookmark; [onClick] opens the broadcast and
 * [onBookmarkClick] takes the bookmark button's new state.
 */
data class TvGridPrimeProgramViewItem(
    override val id: String,
    val startHour: String,
    val note: Int?,
    val title: String,
    val tags: CharSequence?,
    val onClick: (Any?) -> Unit,
    val onAir: Boolean,
    val isCurrent: Boolean,
    val isBookmarked: Boolean,
    val isBookmarkable: Boolean,
    val onBookmarkClick: (Any?) -> Unit,
    val progress: Int,
    val imageUrl: String?,
) : IdentifiedChannelRowCell
