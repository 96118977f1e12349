package app.favourites

/**
 * An entry point of the fragment component (Favourites): the graph's fragment component,
 * ValidationFragmentInjector, implements it, and a screen casts its component to it.
 */
interface FavouritesEntryPoint
