package app.explorer.ui

/**
 * An entry point of the fragment component (Explorer): the graph's fragment component,
 * ValidationFragmentInjector, implements it, and a screen casts its component to it.
 */
interface ExplorerEntryPoint
