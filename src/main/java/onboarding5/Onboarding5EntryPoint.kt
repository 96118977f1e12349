package onboarding5

/**
 * An entry point of the fragment component (Onboarding5): the graph's fragment component,
 * ValidationFragmentInjector, implements it, and a screen casts its component to it.
 */
interface Onboarding5EntryPoint
