package app.tracking

/**
 * The tracking item sent with an event on a bookmark of the given server type ("program",
 * "channel" ...).
 */
class BookmarkTypeToTag {
    fun mapBookmarkTypeToTag(type: String): String = "apptele7-bookmark-$type"
}
