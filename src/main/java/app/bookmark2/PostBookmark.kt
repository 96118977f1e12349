/*
 * Sends one bookmark to the server by wrapping it in a single-element list for syncBookmarks, then
 * turns the network result into an ApiResult. The BookmarkType enum is turned into its wire value
 * by BookmarkType.converter, and clazz may be null. postBookmark only delegates to invoke.
 */
package app.bookmark2

import app.account3.SyncController
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import app.menu.BookmarkType
import com.ldf.tele7.network.model.account.post.BookmarkBody
import net.client.ErrorResult
import net.client.SuccessResult

class PostBookmark(
    private val ssoRepository: SyncController,
) : suspend (Int, BookmarkType, String, String?) -> ApiResult {

    /** The same call, under the name that the article's bookmark job uses. */
    suspend fun postBookmark(id: Int, type: BookmarkType, rubric: String, clazz: String?): ApiResult = invoke(id, type, rubric, clazz)

    /**
     * On success this returns the server's response value, not Unit as AddBookmark does. On error
     * a null reason becomes an empty string, and the error code is kept.
     */
    override suspend fun invoke(
        id: Int,
        type: BookmarkType,
        rubric: String,
        clazz: String?
    ): ApiResult = when (
        val response = ssoRepository.syncBookmarks(
            listOf(
                BookmarkBody(
                    objectId = id,
                    type = BookmarkType.converter.toValue(type),
                    rubric = rubric,
                    clazz = clazz
                )
            )
        )
    ) {
        is ErrorResult -> ApiError(reason = response.reason.orEmpty(), code = response.code)
        is SuccessResult<*> -> AppConfigSuccess(response.value)
    }
}
