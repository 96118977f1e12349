package app.functions

/** A use case that takes no argument. */
typealias ClickAction<R> = () -> R

/** A use case that takes one argument. */
typealias BookmarkAction<P, R> = (P) -> R
