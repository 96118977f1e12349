package app.platforms

/**
 * An entry point of the fragment component (Platforms): the graph's fragment component,
 * ValidationFragmentInjector, implements it, and a screen casts its component to it.
 */
interface PlatformsEntryPoint
