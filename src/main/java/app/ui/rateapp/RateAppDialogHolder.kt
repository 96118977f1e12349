package app.ui.rateapp

/**
 * An entry point of the fragment component (RateAppDialog): the graph's fragment component,
 * ValidationFragmentInjector, implements it, and a screen casts its component to it.
 */
interface RateAppDialogHolder
