/*
 * Runs fetchThenStore for streaming bookmarks with the given SyncController.
 */
package app.account3

import app.menu.BookmarkType

class StreamingContentLoader(
	private val repository: SyncController
) {
	suspend operator fun invoke() = fetchThenStore(
		repository = repository,
		type = BookmarkType.STREAMING
	)
}
