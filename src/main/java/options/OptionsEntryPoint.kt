package options

/**
 * An entry point of the fragment component (Options): the graph's fragment component,
 * ValidationFragmentInjector, implements it, and a screen casts its component to it.
 */
interface OptionsEntryPoint
