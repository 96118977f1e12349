package app.tvgrid.viewitem

/** One channel's row of the TV grid: its header and its programs, shown in a nested list. */
data class ChannelViewItem(
    val channelHeader: ChannelHeader,
    val programs: List<ChannelRowCell>
) : TvGridListItem
