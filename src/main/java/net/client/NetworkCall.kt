package net.client

import com.squareup.moshi.JsonDataException
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

/**
 * Runs one server call on the network dispatcher. A 2xx answer with a body is a
 * [RepositoryResult.SuccessResult]; any other answer, a connection failure or an unreadable body
 * is a [RepositoryResult.ErrorResult] with the HTTP code (none for a failure) and a reason.
 */
suspend fun <T> NetworkDependencies.call(request: suspend () -> Response<T>): RepositoryResult<T> =
    withContext(defaultDispatcher) {
        try {
            val response = request()
            val body = response.body()
            if (response.isSuccessful && body != null) {
                RepositoryResult.SuccessResult(body, response.code())
            } else {
                RepositoryResult.ErrorResult(response.code(), response.message(), response.errorBody()?.string())
            }
        } catch (e: HttpException) {
            RepositoryResult.ErrorResult(e.code(), e.message())
        } catch (e: IOException) {
            RepositoryResult.ErrorResult(reason = "Une erreur I/O est apparue")
        } catch (e: JsonDataException) {
            // A body that does not fit its model.
            RepositoryResult.ErrorResult(reason = e.message)
        }
    }

/** The network setup under the name that the account calls use. */
typealias NetworkWrapper = NetworkDependencies

/**
 * [call], with an error answer's body read as [E]; a body that is absent or doesn't fit [E]
 * leaves it null.
 */
suspend inline fun <T, reified E> NetworkDependencies.safeCall(noinline request: suspend () -> Response<T>): RepositoryResult<T> =
    when (val result = call(request)) {
        is RepositoryResult.ErrorResult -> result.copy(
            errorBody = (result.errorBody as? String)?.let { runCatching { moshi.adapter(E::class.java).fromJson(it) }.getOrNull() }
        )
        else -> result
    }
