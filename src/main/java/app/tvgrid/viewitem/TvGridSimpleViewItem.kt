package app.tvgrid.viewitem

/**
 * One channel row of the TV grid's timeline list: the channel, its broadcast of the time slot
 * (start hour, title, subtitle, tags, rating, picture, progress) and its bookmark; [onClick] opens
 * the broadcast and [onBookmarkClick] takes the bookmark button's new state.
 */
data class TvGridSimpleViewItem(
    val id: String,
    val channelName: String,
    val channelLogoUrl: String?,
    val startHour: String,
    val title: String,
    val subtitle: String?,
    val tags: CharSequence?,
    val note: Int?,
    val isBookmarked: Boolean,
    val imageUrl: String?,
    val progress: Int?,
    val isBookmarkable: Boolean,
    val onClick: (Any?) -> Unit,
    val onBookmarkClick: (Any?) -> Unit,
) : GridItem
