package modal

/**
 * An entry point of the fragment component (Modal): the graph's fragment component,
 * ValidationFragmentInjector, implements it, and a screen casts its component to it.
 */
interface ModalEntryPoint
