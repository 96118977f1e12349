package ea

/** One date group of a catalog: the date (raw and formatted) and its programs. */
data class MediaListEntry(
    val dateTitle: String,
    val dateTimeTitle: String,
    val mediaItems: List<MediaItem>
) : media.MediaListEntry {
    // Shown as a titled carousel of its programs.
    override val id: String get() = dateTitle
    override val title: String get() = dateTimeTitle
    override val items: List<MediaItem> get() = mediaItems
    override val clickAction: () -> Unit get() = {}
}
