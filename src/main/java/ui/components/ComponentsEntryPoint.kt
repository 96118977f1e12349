package ui.components

/**
 * An entry point of the fragment component (Components): the graph's fragment component,
 * ValidationFragmentInjector, implements it, and a screen casts its component to it.
 */
interface ComponentsEntryPoint
