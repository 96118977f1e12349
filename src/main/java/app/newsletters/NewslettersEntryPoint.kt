package app.newsletters

/**
 * An entry point of the fragment component (Newsletters): the graph's fragment component,
 * ValidationFragmentInjector, implements it, and a screen casts its component to it.
 */
interface NewslettersEntryPoint
