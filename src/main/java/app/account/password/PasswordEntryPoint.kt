package app.account.password

/**
 * An entry point of the fragment component (Password): the graph's fragment component,
 * ValidationFragmentInjector, implements it, and a screen casts its component to it.
 */
interface PasswordEntryPoint
