package app.account.ui

/**
 * An entry point of the fragment component (AccountUi): the graph's fragment component,
 * ValidationFragmentInjector, implements it, and a screen casts its component to it.
 */
interface AccountUiEntryPoint
