package media

/** One media of a catalog list that a click opens (ClickDispatcher's kind 26), shown as a bookmarkable row. */
interface MediaItem {
    val clickAction: () -> Unit
    val title: String
    val subtitle: String?
    val iconUrl: String?
    val imageUrl: String?
    /** The rating the row's notes view shows, when there is one. */
    val note: Int?
    val isBookmarkable: Boolean
    val isBookmarked: Boolean
    /** The bookmark button's action on a click (the new checked state). */
    val checkedState: ((Boolean) -> Any?)?
}
