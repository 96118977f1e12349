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
