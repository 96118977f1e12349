package app.callbacks

/** A click on a view item's bookmark button. */
typealias BookmarkAction = () -> Unit
