package app.selrodor

/**
 * An entry point of the fragment component (SelroDor): the graph's fragment component,
 * ValidationFragmentInjector, implements it, and a screen casts its component to it.
 */
interface SelroDorComponentHolder
