package ea

/** One date group of a catalog: the date (raw and formatted) and its programs. */
data class MediaListEntry(
    val dateTitle: String,
    val dateTimeTitle: String,
    val mediaItems: List<MediaItem>
)
