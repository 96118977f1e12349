/*
 * Runs fetchThenStore for article bookmarks with the given SyncController.
 */
package app.account3

import app.menu.BookmarkType

class ArticleContentLoader(
	private val repository: SyncController
) {
	suspend operator fun invoke() = fetchThenStore(
		repository = repository,
		type = BookmarkType.ARTICLE
	)
}
