package app.model.view

/**
 * mainBroadcastType takes any d_2 subtype, such as LiveTvItem or StreamingItem; imageUrl and
 * legend may be null.
 */
data class HeaderViewItem(
    /** URL for broadcast image. */
    val imageUrl: String?,
    /** Legend for the image. */
    val legend: String?,
    /** Whether the broadcast has a video. */
    val hasVideo: Boolean,
    /** Main broadcast type, such as live TV or streaming. */
    val mainBroadcastType: MainBroadcastType,
    val hasMoreBroadcastAttributes: Boolean,
    /** List of tags attached to the content. */
    val tagList: ArrayList<Any?>,
)
