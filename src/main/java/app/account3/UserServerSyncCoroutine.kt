package app.account3

import net.client.RepositoryResult

/**
 * After the server dropped the bookmarks with these ids: drops them here too, then sends the login
 * event for the bookmark type [uri] as UserServerFetchCoroutine does.
 */
class UserServerSyncCoroutine(
    val controller: SyncController,
    val ids: List<Int>,
    val uri: String,
) : suspend (RepositoryResult<*>) -> Unit {
    override suspend fun invoke(result: RepositoryResult<*>) {
        // The copy keeps the same ids in the same order, duplicates included.
        controller.bookmarkRepository.deleteBookmarks(ArrayList(ids))
        UserServerFetchCoroutine(controller, uri)(result)
    }
}
