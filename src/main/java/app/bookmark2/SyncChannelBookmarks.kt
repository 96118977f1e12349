/*
 * Brings the user's channel bookmarks in line with a new selection of channel ids given as
 * strings. When offline it returns the localized offline error at once. Otherwise it removes
 * stored channel bookmarks that are missing from the selection, using a retried chain of remove,
 * sync and fetch steps. It then posts the whole selection to the server, and that response becomes
 * the ApiResult.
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

class SyncChannelBookmarks(
    private val getBookmarksUseCase: GetBookmarksUseCase,
    private val isNetworkConnectedUseCase: NetworkConnectedSupplier,
    private val ssoRepository: SyncController,
    private val resourcesProvider: ResourcesProvider
) : suspend (List<String>) -> ApiResult {

    override suspend fun invoke(externalIds: List<String>): ApiResult {
        if (!isNetworkConnectedUseCase()) return ApiError(reason = resourcesProvider.getString(R.string.error_offline))
        val channelBookmarks = getBookmarksUseCase(BookmarkType.CHANNEL)
        // Bookmarks stored for the user that are no longer in the selection get removed
        val filterBookmarks = channelBookmarks.filter {
            // Stored entries are matched by titleRes as a string. For example, a selection of
            // ["5"] keeps an entry whose titleRes prints as 5 and removes every other entry.
            !externalIds.contains(it.titleRes.toString())
        }
        val bookmarksIds = filterBookmarks.map { it.id }
        // The retry chain runs only when something must be removed. Its result is ignored, so a
        // failed removal still lets the post below go ahead.
        if (bookmarksIds.isNotEmpty())
            ssoRepository.runWithRetry(
                RemoveBookmarksCoroutine(ssoRepository, bookmarksIds),
                UserServerSyncCoroutine(ssoRepository, bookmarksIds, BookmarkType.channel),
                UserServerFetchCoroutine(ssoRepository, BookmarkType.channel)
            )
        return when (
            val response = ssoRepository.syncBookmarks(externalIds.map {
                // Every selected id is posted, even ones already stored, each with the fixed
                // rubric "Autres". toInt throws NumberFormatException for a non-numeric id.
                BookmarkBody(
                    objectId = it.toInt(),
                    type = BookmarkType.channel,
                    rubric = "Autres"
                )
            })
        ) {
            is ErrorResult -> ApiError(reason = response.reason.orEmpty(), code = response.code)
            is SuccessResult<*> -> AppConfigSuccess(response.value)
        }
    }
}
