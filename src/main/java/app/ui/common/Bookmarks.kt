package app.ui.common

import app.tvgrid.viewitem.TvGridFilterChip

/** Whether the content with this id is among the bookmarked ids. */
fun isBookmarked(id: String, bookmarks: List<String>): Boolean = id in bookmarks

@JvmName("isBookmarkedIn")
fun String.isBookmarked(bookmarks: List<String>): Boolean = isBookmarked(this, bookmarks)

object BookmarkHelper {
    /** Whether the content with this id is saved among the bookmarks. */
    @JvmStatic
    fun isSaved(id: String, bookmarks: List<String>): Boolean = isBookmarked(id, bookmarks)

    /** Whether two filter bars hold the same chips: the same labels in the same order. */
    @JvmStatic
    fun isSameFilter(first: List<TvGridFilterChip>, second: List<TvGridFilterChip>): Boolean =
        first.map { it.label } == second.map { it.label }
}
