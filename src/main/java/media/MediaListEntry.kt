package media

/** A catalog section row holding a titled list of items (a carousel). */
interface MediaListEntry : MediaEntry {
    val title: String
    val items: List<MediaItem>
}
