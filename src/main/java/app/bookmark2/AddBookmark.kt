/*
 * Looks up a stored bookmark by id and asks the sync controller to remove it on the server,
 * passing the stored bookmark's id and type. The network result then becomes an ApiResult, and
 * addBookmark just delegates to invoke.
 */
package app.bookmark2

import app.account3.BookmarkRepository
import app.account3.SyncController
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import app.resources.ResourcesProvider
import com.ldf.tele7.R
import net.client.ErrorResult
import net.client.SuccessResult

class AddBookmark(
    private val ssoRepository: SyncController,
    private val bookmarkRepository: BookmarkRepository,
    private val resourcesProvider: ResourcesProvider
) : suspend (Int) -> ApiResult {

    /** The same call, under the name that the article's bookmark job uses. */
    suspend fun addBookmark(id: Int): ApiResult = invoke(id)

    override suspend fun invoke(id: Int): ApiResult {
        // Unknown bookmark: report the localized error message without a code
        val middleware =
            bookmarkRepository.getBookmarkById(id) ?: return ApiError(reason = resourcesProvider.getString(R.string.error_happened))
        // A null error reason becomes an empty string. On success the response value is dropped
        // and Unit is returned instead.
        return when (val response = ssoRepository.removeBookmark(middleware.id, middleware.type)) {
            is ErrorResult -> ApiError(reason = response.reason.orEmpty(), code = response.code)
            is SuccessResult<*> -> AppConfigSuccess(Unit)
        }
    }
}
