package theme

/**
 * An entry point of the fragment component (Theme): the graph's fragment component,
 * ValidationFragmentInjector, implements it, and a screen casts its component to it.
 */
interface ThemeComponentHolder
