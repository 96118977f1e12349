package media

/** A catalog section row holding a list of items (a carousel). */
interface MediaListEntry : MediaEntry {
    val items: List<Any>
}
