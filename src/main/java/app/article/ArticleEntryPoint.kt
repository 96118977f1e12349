package app.article

/**
 * An entry point of the fragment component (Article): the graph's fragment component,
 * ValidationFragmentInjector, implements it, and a screen casts its component to it.
 */
interface ArticleEntryPoint
