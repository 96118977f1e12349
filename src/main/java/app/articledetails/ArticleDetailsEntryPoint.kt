package app.articledetails

/**
 * An entry point of the fragment component (ArticleDetails): the graph's fragment component,
 * ValidationFragmentInjector, implements it, and a screen casts its component to it.
 */
interface ArticleDetailsEntryPoint
