/*
 * Runs fetchThenStore for program bookmarks with the given SyncController.
 */
package app.account3

import app.menu.BookmarkType

class ProgramContentLoader(
	private val repository: SyncController
) {
	suspend operator fun invoke() = fetchThenStore(
		repository = repository,
		type = BookmarkType.PROGRAM
	)
}
