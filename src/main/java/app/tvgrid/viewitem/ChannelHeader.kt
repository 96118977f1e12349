package app.tvgrid.viewitem

/** The head of one channel's row in the TV grid: its id, name and logo. */
data class ChannelHeader(
    val id: String,
    val name: String,
    val logoUrl: String?
)
