package account.resetpassword

/**
 * An entry point of the fragment component (ResetPassword): the graph's fragment component,
 * ValidationFragmentInjector, implements it, and a screen casts its component to it.
 */
interface ResetPasswordEntryPoint
