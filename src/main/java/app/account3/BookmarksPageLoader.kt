/*
 * Stores one page of fetched bookmarks and, while the server reports more, schedules the next page
 * through runWithRetry with a new loader for the following offset. Only the first page clears
 * local bookmarks of the type, so later pages add to it.
 */
package app.account3

import app.menu.BookmarkType
import com.ldf.tele7.network.model.account.FetchBookmarksResponseServer
import net.client.RepositoryResult

class BookmarksPageLoader(
	private val offset: Int,
	private val targetType: BookmarkType,
	private val repository: SyncController
):  suspend (RepositoryResult.SuccessResult<*>) -> Unit {
	override suspend operator fun invoke(result: RepositoryResult.SuccessResult<*>) {
		val bookmarkRepository = repository.bookmarkRepository
		if (offset == 0) {
			// First page: delete local bookmarks for this type before inserting server data
			bookmarkRepository.deleteBookmarksByType(targetType)
		}
			 val webrxData = result.value as FetchBookmarksResponseServer
			var bookmarks = webrxData.bookmarks.toMutableList()
			// Insert fetched bookmarks
			bookmarkRepository.insertServerBookmarks(bookmarks)

			val nextOffset = webrxData.offset + webrxData.count
			// For example, offset 0 with count 20 and total 45 gives 20, so more are loaded. The
			// page at 40 with count 5 gives 45, which is not below 45, so loading stops.
			val hasMore = nextOffset < webrxData.total
			if (hasMore) {
				// Recursive call with next offset
				val fetchLauncher = ProgramFetchLauncher(nextOffset, targetType, repository)
				repository.runWithRetry(fetchLauncher, { if (it is RepositoryResult.SuccessResult) BookmarksPageLoader(nextOffset, targetType, repository)(it) })
			}
	}

}
