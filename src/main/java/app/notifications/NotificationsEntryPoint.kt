package app.notifications

/**
 * An entry point of the fragment component (Notifications): the graph's fragment component,
 * ValidationFragmentInjector, implements it, and a screen casts its component to it.
 */
interface NotificationsEntryPoint
