package app.dailymotion

/**
 * An entry point of the fragment component (Dailymotion): the graph's fragment component,
 * ValidationFragmentInjector, implements it, and a screen casts its component to it.
 */
interface DailymotionEntryPoint
