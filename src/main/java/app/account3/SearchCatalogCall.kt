/*
 * Runs a catalog search for a key through the given CatalogDependencies and returns a
 * SuccessResult or an ErrorResult. The result type is inferred from the try expression. Error
 * bodies go to catchMoshiError typed as Unit, not to a form-error model.
 */
package app.account3

import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import net.client.ErrorResult
import net.client.NetworkDependencies
import net.client.SuccessResult
import retrofit2.HttpException

suspend fun NetworkDependencies.searchCatalogCall(api: CatalogDependencies, key: String) = try {
    val response = api.catalogDataSource.searchCatalog(key)
    val retrofitResponse = response.raw()
    val data = response.body()

    // A 2xx status alone is not enough, because a null body also takes the error branch.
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
    // Rethrown so that the Throwable catch does not swallow cancellation.
    if (t is CancellationException) throw t
    logE(t)
    // Every other thrown failure is logged and turned into an ErrorResult instead of propagating.
    when (t) {
        is IOException -> ErrorResult(
            reason = "Une erreur I/O est apparue"
        )

        is HttpException -> ErrorResult(t.code(), t.message())
        else -> ErrorResult()
    }
}
