package app.article.flow

/**
 * An entry point of the fragment component (ArticleFlow): the graph's fragment component,
 * ValidationFragmentInjector, implements it, and a screen casts its component to it.
 */
interface ArticleFlowEntryPoint
