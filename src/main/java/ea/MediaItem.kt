package ea

/**
 * One program of a catalog's date group: its poster, its platform's logo (only when no platform
 * is selected), its subtitle, the time of its Les 7 mark when shown, and its open and bookmark
 * actions.
 */
data class MediaItem(
    val id: String,
    override val title: String,
    val image: String,
    val catalogLogoUrl: String?,
    override val subtitle: String,
    val action: () -> Any?,
    val showLes7: Boolean,
    val les7UtcTimestamp: Int?,
    override val isBookmarked: Boolean,
    val onBookmarkClick: (Any?) -> Any?
) : media.MediaItem {
    override val clickAction: () -> Unit get() = { action() }
    override val iconUrl: String? get() = catalogLogoUrl
    override val imageUrl: String get() = image
    override val note: Int? get() = null
    override val isBookmarkable: Boolean get() = true
    override val checkedState: (Boolean) -> Any? get() = onBookmarkClick
}
