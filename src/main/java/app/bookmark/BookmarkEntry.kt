package app.bookmark

/** A stored entry, known by its id. */
class BookmarkEntry(val id: Int)
