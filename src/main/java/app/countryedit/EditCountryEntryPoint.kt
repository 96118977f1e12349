package app.countryedit

/**
 * An entry point of the fragment component (EditCountry): the graph's fragment component,
 * ValidationFragmentInjector, implements it, and a screen casts its component to it.
 */
interface EditCountryEntryPoint
