package ui.login

/**
 * An entry point of the fragment component (Login): the graph's fragment component,
 * ValidationFragmentInjector, implements it, and a screen casts its component to it.
 */
interface LoginEntryPoint
