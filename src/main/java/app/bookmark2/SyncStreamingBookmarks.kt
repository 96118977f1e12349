/*
 * Brings the user's streaming bookmarks in line with a new selection of ids given as strings.
 * Without a network it returns the localized offline error. With one, it first removes stored
 * streaming bookmarks that are absent from the selection, using runWithRetry over a remove step, a
 * sync step and a fetch step. It then sends the full selection through syncBookmarks and maps that
 * response to the ApiResult.
 */
package app.bookmark2

import app.account3.RemoveBookmarksCoroutine
import app.account3.SyncController
import app.account3.UserServerFetchCoroutine
import app.account3.UserServerSyncCoroutine
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import app.menu.BookmarkType
import app.resources.ResourcesProvider
import app.settings.NetworkConnectedSupplier
import com.ldf.tele7.R
import com.ldf.tele7.network.model.account.post.BookmarkBody
import net.client.ErrorResult
import net.client.SuccessResult

class SyncStreamingBookmarks(
    private val getBookmarksUseCase: GetBookmarksUseCase,
    private val isNetworkConnectedUseCase: NetworkConnectedSupplier,
    private val ssoRepository: SyncController,
    private val resourcesProvider: ResourcesProvider
) : suspend (List<String>) -> ApiResult {

    override suspend fun invoke(externalIds: List<String>): ApiResult {
        if (!isNetworkConnectedUseCase()) return ApiError(reason = resourcesProvider.getString(R.string.error_offline))
        val streamingBookmarks = getBookmarksUseCase(BookmarkType.STREAMING)
        // Bookmarks stored for the user that are no longer in the selection get removed
        val filterBookmarks = streamingBookmarks.filter {
             // The match is on titleRes as a string. With a selection of ["3", "8"], only entries
             // whose titleRes prints as 3 or 8 survive, and all the others are removed.
             !externalIds.contains(it.titleRes.toString())
        }
        val bookmarksIds = filterBookmarks.map {
            it.id
        }
        // An empty removal list skips the retry chain. Whatever runWithRetry returns is discarded,
        // so the post below runs either way.
        if (bookmarksIds.isNotEmpty())
            ssoRepository.runWithRetry(
                RemoveBookmarksCoroutine(ssoRepository, bookmarksIds),
                UserServerSyncCoroutine(ssoRepository, bookmarksIds, BookmarkType.streaming),
                UserServerFetchCoroutine(ssoRepository, BookmarkType.streaming)
            )
        return when (
            val response = ssoRepository.syncBookmarks(externalIds.map {
                // Each selected id becomes one body with the fixed rubric "Autres", including ids
                // that are already stored. A non-numeric id makes toInt throw
                // NumberFormatException.
                BookmarkBody(
                    objectId = it.toInt(),
                    type = BookmarkType.streaming,
                    rubric = "Autres"
                )
            })
        ) {
            is ErrorResult -> ApiError(reason = response.reason.orEmpty(), code = response.code)
            is SuccessResult<*> -> AppConfigSuccess(response.value)
        }
    }
}
