package app.detail.actions

/** The handler of the bookmark button's events on the program detail screen. */
interface BookmarkActions {
    /** The shown program's id, that the bookmark button adds or removes. */
    val programId: String

    fun onBookmarkClicked(id: String)
}
