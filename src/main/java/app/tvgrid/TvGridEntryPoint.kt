package app.tvgrid

/**
 * An entry point of the fragment component (TvGrid): the graph's fragment component,
 * ValidationFragmentInjector, implements it, and a screen casts its component to it.
 */
interface TvGridEntryPoint
