package app.detail

/**
 * An entry point of the fragment component (Detail): the graph's fragment component,
 * ValidationFragmentInjector, implements it, and a screen casts its component to it.
 */
interface DetailEntryPoint
