/*
 * Runs a program search for a key through the given CatalogDependencies. A 2xx reply with a body
 * gives a SuccessResult and anything else gives an ErrorResult. Thrown failures other than
 * cancellation are logged and then mapped by type.
 */
package app.account3

import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import net.client.ErrorResult
import net.client.NetworkDependencies
import net.client.SuccessResult
import retrofit2.HttpException

suspend fun NetworkDependencies.searchProgramsCall(api: CatalogDependencies, key: String) = try {
    val response = api.catalogDataSource.searchPrograms(key)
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
    if (t is CancellationException) throw t
    logE(t)
    // For example, a network IOException yields an ErrorResult that has only the fixed reason and
    // no HTTP code.
    when (t) {
        is IOException -> ErrorResult(
            reason = "Une erreur I/O est apparue"
        )

        is HttpException -> ErrorResult(t.code(), t.message())
        else -> ErrorResult()
    }
}
