package app.lastnews

/**
 * An entry point of the fragment component (LastNews): the graph's fragment component,
 * ValidationFragmentInjector, implements it, and a screen casts its component to it.
 */
interface LastNewsEntryPoint
