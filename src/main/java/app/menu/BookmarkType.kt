package app.menu

import app.converter.StringEnumConverter

/**
 * The kinds of bookmark that a user keeps. Their server strings are the names in lower case.
 */
enum class BookmarkType {
    PROGRAM,
    ARTICLE,
    CHANNEL,
    STREAMING;

    companion object {
        const val channel = "channel"
        const val streaming = "streaming"

        @JvmField
        val converter = StringEnumConverter(entries.toTypedArray())

        /** The type for a server string, or null when the string names none. */
        @JvmStatic
        fun parseBookmarkType(value: String?): BookmarkType? = converter.fromValue(value)
    }
}
