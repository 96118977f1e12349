package app.exemption

/**
 * An entry point of the fragment component (Exemption): the graph's fragment component,
 * ValidationFragmentInjector, implements it, and a screen casts its component to it.
 */
interface ExemptionEntryPoint
