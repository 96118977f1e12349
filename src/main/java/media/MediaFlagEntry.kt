package media

/** A catalog section row with a flag (its bookmark), shown as a bookmarkable slide. */
interface MediaFlagEntry : MediaEntry {
    val flag: Boolean
    val title: String
    val subtitle: String?
    val iconUrl: String?
    val imageUrl: String?
    /** The rating the row's notes view shows, when there is one. */
    val note: Int?
    val isBookmarkable: Boolean
    /** The bookmark button's action on a click (the new checked state). */
    val checkedState: ((Boolean) -> Any?)?
    val isBookmarked: Boolean get() = flag
}
