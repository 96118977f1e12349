package app.account3

import com.ldf.tele7.network.model.account.post.BookmarksToRemoveBody
import net.client.ErrorResult
import net.client.RepositoryResult
import net.client.SuccessResult

/**
 * Unlike removeBookmark, exceptions from the call are not caught here and reach the caller.
 */
internal suspend fun AccountViewModel.removeBookmarks(identifiers: ArrayList<Int>): RepositoryResult {
    // Builds a new list from the ids for the request body.
    val remove = BookmarksToRemoveBody(identifiers = identifiers.map { it })
    val response = accountApi.removeBookmarks(bookmarksToRemove = remove)
    val code = response.code()
    // A non-2xx response gives status 6 with the HTTP code as error.
    return if (response.isSuccessful)
        SuccessResult(data = Unit, code = code)
    else
        ErrorResult(
            statusCode = 6,
            message = null,
            error = code
        )
}
