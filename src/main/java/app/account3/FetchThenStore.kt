package app.account3

import app.menu.BookmarkType
import com.ldf.tele7.network.model.account.FetchBookmarksResponseServer
import net.client.RepositoryResult
import net.client.SuccessResult
import net.client.call

/**
 * Fetches the signed-in user's bookmarks of one type from the server, page by page, and stores
 * them locally in place of the ones kept before.
 */
suspend fun fetchThenStore(repository: SyncController, type: BookmarkType) =
    repository.runWithRetry(ProgramFetchLauncher(0, type, repository), { if (it is SuccessResult) BookmarksPageLoader(0, type, repository)(it) })

/** Asks the server for one page of bookmarks of [targetType], from [offset]. */
class ProgramFetchLauncher(
    private val offset: Int,
    private val targetType: BookmarkType,
    private val repository: SyncController,
) : suspend () -> RepositoryResult<FetchBookmarksResponseServer> {
    override suspend fun invoke(): RepositoryResult<FetchBookmarksResponseServer> = repository.networkWrapper.call {
        repository.ssoDataSource.getBookmarks(targetType.name.lowercase(), PAGE_SIZE, offset)
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
