package app.account3

import com.ldf.tele7.network.model.account.post.BookmarksToRemoveBody
import net.client.RepositoryResult
import net.client.call

/** Asks the server to drop the bookmarks with these ids, in one request. */
class RemoveBookmarksCoroutine(
    private val controller: SyncController,
    private val identifiers: List<Int>,
) : suspend () -> RepositoryResult<Unit> {
    override suspend fun invoke(): RepositoryResult<Unit> {
        // Builds a new list from the ids for the request body.
        val remove = BookmarksToRemoveBody(identifiers = identifiers.map { it })
        return controller.networkWrapper.call { controller.ssoDataSource.removeBookmarks(remove) }
    }
}
