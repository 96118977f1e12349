package ui.account

/**
 * An entry point of the fragment component (UserAccount): the graph's fragment component,
 * ValidationFragmentInjector, implements it, and a screen casts its component to it.
 */
interface UserAccountEntryPoint
