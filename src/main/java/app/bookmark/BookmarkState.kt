package app.bookmark

/**
 * Where a stored bookmark stands with the server: in step, or removed here and still to be
 * removed there.
 */
enum class BookmarkState {
    NONE,
    WILL_BE_REMOVED,
}
