package account.settings

/**
 * An entry point of the fragment component (AccountSettings): the graph's fragment component,
 * ValidationFragmentInjector, implements it, and a screen casts its component to it.
 */
interface AccountSettingsEntryPoint
