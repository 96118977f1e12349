package ui.startingpoint

/**
 * An entry point of the fragment component (StartingPoint): the graph's fragment component,
 * ValidationFragmentInjector, implements it, and a screen casts its component to it.
 */
interface StartingPointComponentHolder
