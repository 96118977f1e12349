package app.account.signup

/**
 * An entry point of the fragment component (SignUp): the graph's fragment component,
 * ValidationFragmentInjector, implements it, and a screen casts its component to it.
 */
interface SignUpEntryPoint
