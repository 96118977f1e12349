/*
 * Deletes one bookmark by id: a successful response gives SuccessResult with Unit, any other gives
 * status 6 carrying the HTTP code.
 */
package app.account3

import net.client.ErrorResult
import net.client.SuccessResult

internal suspend fun AccountViewModel.removeBookmark(identifier: Int) = try {
    val response = accountApi.deleteBookmark(identifier = identifier)
    val code = response.code()
    if (response.isSuccessful)
        SuccessResult(data = Unit, code = code)
    else
        ErrorResult(
            statusCode = 6,
            message = null,
            error = code
        )
} catch (e: Throwable) {
    // Thrown exceptions become status 5 with their message, or empty.
    ErrorResult(statusCode = 5, message = e.message.orEmpty(), error = null)
}
