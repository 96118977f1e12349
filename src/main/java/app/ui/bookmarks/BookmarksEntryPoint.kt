package app.ui.bookmarks

/**
 * An entry point of the fragment component (Bookmarks): the graph's fragment component,
 * ValidationFragmentInjector, implements it, and a screen casts its component to it.
 */
interface BookmarksEntryPoint
