package app.ui.base

/**
 * An entry point of the fragment component (Component): the graph's fragment component,
 * ValidationFragmentInjector, implements it, and a screen casts its component to it.
 */
interface ComponentEntryPoint
