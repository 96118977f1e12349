package app.dallevex

/**
 * An entry point of the fragment component (LastReplies): the graph's fragment component,
 * ValidationFragmentInjector, implements it, and a screen casts its component to it.
 */
interface LastRepliesEntryPoint
