package app.account.signin

/**
 * An entry point of the fragment component (SignIn): the graph's fragment component,
 * ValidationFragmentInjector, implements it, and a screen casts its component to it.
 */
interface SignInModuleHolder
