package search

/**
 * An entry point of the fragment component (Search): the graph's fragment component,
 * ValidationFragmentInjector, implements it, and a screen casts its component to it.
 */
interface SearchEntryPoint
