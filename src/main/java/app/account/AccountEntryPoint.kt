package app.account

/**
 * An entry point of the fragment component (Account): the graph's fragment component,
 * ValidationFragmentInjector, implements it, and a screen casts its component to it.
 */
interface AccountEntryPoint
