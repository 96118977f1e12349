package app.onboarding3

/**
 * An entry point of the fragment component (Onboarding3): the graph's fragment component,
 * ValidationFragmentInjector, implements it, and a screen casts its component to it.
 */
interface Onboarding3EntryPoint
