package ui.onboarding.register

/**
 * An entry point of the fragment component (Register): the graph's fragment component,
 * ValidationFragmentInjector, implements it, and a screen casts its component to it.
 */
interface RegisterEntryPoint
