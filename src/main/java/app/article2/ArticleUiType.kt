package app.article2

/**
 * What an article's header shows: an [Image] or a [Video].
 */
sealed interface ArticleUiType
