/*
 * Runs a news search for a key through the given CatalogDependencies. Replies and thrown failures
 * are mapped the same way as in the other search calls, and the result type is inferred from the
 * try expression.
 */
package app.account3

import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import net.client.ErrorResult
import net.client.NetworkDependencies
import net.client.SuccessResult
import retrofit2.HttpException

suspend fun NetworkDependencies.searchNewsCall(api: CatalogDependencies, key: String) = try {
    val response = api.catalogDataSource.searchNews(key)
    val retrofitResponse = response.raw()
    val data = response.body()

    if (retrofitResponse.isSuccessful && data != null) {
        SuccessResult(data, retrofitResponse.code)
    } else {
        ErrorResult(
            code = retrofitResponse.code,
            reason = retrofitResponse.message,
            errorBody = catchMoshiError<Unit>(response.errorBody()?.string())
        )
    }
} catch (t: Throwable) {
    // Cancellation must escape so that the calling coroutine stops instead of receiving an
    // ErrorResult.
    if (t is CancellationException) throw t
    logE(t)
    when (t) {
        is IOException -> ErrorResult(
            reason = "Une erreur I/O est apparue"
        )

        is HttpException -> ErrorResult(t.code(), t.message())
        else -> ErrorResult()
    }
}
