package app.ui.common

/** Whether an item is among the user's bookmarks (the bookmarked objects' ids). */
object BookmarkHelper {
    fun isSaved(bookmarkId: String, savedBookmarks: List<String>): Boolean = bookmarkId in savedBookmarks
}
