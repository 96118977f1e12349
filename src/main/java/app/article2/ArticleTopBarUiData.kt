package app.article2

import action.BookmarkAction
import action.ClickAction

/**
 * Two instances are equal only when both actions compare equal.
 */
data class ArticleTopBarUiData(
    val backClickAction: ClickAction,
    val bookmarkAction: BookmarkAction
)
