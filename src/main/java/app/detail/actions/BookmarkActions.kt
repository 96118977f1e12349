package app.detail.actions

/** Marks the handler of the bookmark button's events on the program detail screen. */
interface BookmarkActions
