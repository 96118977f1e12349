package ea

/**
 * One program of a catalog's date group: its poster, its platform's logo (only when no platform
 * is selected), its subtitle, the time of its Les 7 mark when shown, and its open and bookmark
 * actions.
 */
data class MediaItem(
    val id: String,
    val title: String,
    val image: String,
    val catalogLogoUrl: String?,
    val subtitle: String,
    val action: () -> Any?,
    val showLes7: Boolean,
    val les7UtcTimestamp: Int?,
    val isBookmarked: Boolean,
    val onBookmarkClick: (Any?) -> Any?
)
