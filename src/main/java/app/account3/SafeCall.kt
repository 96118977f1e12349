package app.account3

import com.squareup.moshi.JsonDataException
import logging.Logger
import java.io.IOException
import net.client.NetworkDependencies
import net.client.RepositoryResult
import net.client.call
import retrofit2.Response

/**
 * Runs one account call (see [call]); a refused call's body is read as the server's error [E]
 * (null when it has none, or when E is Unit).
 */
suspend inline fun <T, reified E> NetworkDependencies.safeCall(crossinline request: suspend () -> Response<T>): RepositoryResult<T> =
    when (val result = call { request() }) {
        is RepositoryResult.ErrorResult -> result.copy(errorBody = catchMoshiError<E>(result.errorBody as String?))
        is RepositoryResult.SuccessResult -> result
    }

/** The JSON error body read as [E], or null when there is none or it does not fit. */
inline fun <reified E> NetworkDependencies.catchMoshiError(json: String?): E? {
    if (json.isNullOrBlank() || E::class == Unit::class) return null
    return try {
        moshi.adapter(E::class.java).fromJson(json)
    } catch (e: JsonDataException) {
        null
    } catch (e: IOException) {
        null
    }
}

/** Logs a failed call under the network setup's name. */
fun logE(t: Throwable) = Logger.log(NetworkDependencies::class.java.simpleName, t.stackTraceToString())
