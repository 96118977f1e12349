package app.onboarding

/**
 * An entry point of the fragment component (Platform): the graph's fragment component,
 * ValidationFragmentInjector, implements it, and a screen casts its component to it.
 */
interface PlatformComponentHolder
