package app.ui.common

/** Whether the content with this id is among the bookmarked ids. */
fun isBookmarked(id: String, bookmarks: List<String>): Boolean = id in bookmarks

@JvmName("isBookmarkedIn")
fun String.isBookmarked(bookmarks: List<String>): Boolean = isBookmarked(this, bookmarks)

object BookmarkHelper {
    /** Whether the content with this id is saved among the bookmarks. */
    @JvmStatic
    fun isSaved(id: String, bookmarks: List<String>): Boolean = isBookmarked(id, bookmarks)
}
