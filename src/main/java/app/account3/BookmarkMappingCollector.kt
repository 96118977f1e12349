/*
 * Wraps a downstream FlowCollector and converts bookmark entities to server models before passing
 * them on. The mode fixed at construction decides how each value is read. Upstream must therefore
 * emit lists when mode is 0 and single nullable entities otherwise, or the cast fails.
 */
package app.account3

import app.bookmark.BookmarkEntity
import app.bookmark.BookmarkState
import kotlinx.coroutines.flow.FlowCollector

 class BookmarkMappingCollector(
	private val target: FlowCollector<Any?>,
	private val bookmarkRepository: BookmarkRepository,
	private val mode: Int
) : FlowCollector<Any?> {

	@Suppress("UNCHECKED_CAST")
	override suspend fun emit(value: Any?) {
		// Mode 0 maps a list of bookmarks, any other mode a single nullable bookmark
		when (mode) {
			0 -> {
				val entities = value as List<BookmarkEntity>
				target.emit(
					entities
						.filterNot { it.state == BookmarkState.WILL_BE_REMOVED }
						.map { bookmarkRepository.mapBookmarkServer(it) }
				)
			}

			else -> {
				val entity = value as BookmarkEntity?
				target.emit(entity?.let { bookmarkRepository.mapBookmarkServer(it) })
			}
		}
	}
}
