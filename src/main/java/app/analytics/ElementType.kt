package app.analytics

import app.menu.BookmarkType

/** The kind of element that a favourite click is about: the bookmark types. */
typealias ElementType = BookmarkType

/** The element type as it is written in a favourite's tracking label. */
val ElementType.labelName: String get() = name.lowercase()
