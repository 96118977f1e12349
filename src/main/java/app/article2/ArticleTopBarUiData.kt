/*
 * Bundles the back-click and bookmark actions used by an article's top bar.
 */
package app.article2

import app.callbacks.BookmarkAction
import app.callbacks.ClickAction

data class ArticleTopBarUiData(
    val backClickAction: ClickAction,
    val bookmarkAction: BookmarkAction
)
