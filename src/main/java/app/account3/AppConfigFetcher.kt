/*
 * Fetches the app configuration with one request and turns the outcome into a RepositoryResult. A
 * successful response with a body becomes a SuccessResult carrying the HTTP code. Any other
 * response becomes an ErrorResult holding the code, the message and an error parsed from the error
 * body. A thrown exception is logged and mapped by its type.
 */
package app.account3

import android.util.Log
import app.debug.DebugSettings
import app.logging.logThrowable
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import java.io.IOException
import net.client.ErrorResult
import net.client.NetworkWrapper
import net.client.RepositoryResult
import net.client.SuccessResult
import retrofit2.HttpException

class AppConfigFetcher(
    private val networkWrapper: NetworkWrapper,
    private val source: NetworkDependencies,
) {
    suspend operator fun invoke(): RepositoryResult<NetworkConfigDto> = runCatching {
        val result = source.appConfigDataSource.fetchAppConfig("https://mobile.tv-listings.example/appconfig")
        val response = result.raw()
        val body = result.body()

        // A successful response whose body is null still takes the error branch.
        if (response.isSuccessful && body != null) {
            SuccessResult(body, response.code())
        } else {
            val code = response.code()
            val message = response.message()
            // The error body is parsed as Unit. Malformed or mismatched JSON gives a null error
            // and is logged only when debug settings are enabled.
            val adapter = networkWrapper.moshi.adapter(Unit::class.java)
            val errorJson = result.errorBody()?.string()
            val error = if (errorJson != null) {
                try {
                    adapter.fromJson(errorJson)
                } catch (e: JsonDataException) {
                    val errorMessage = e.message
                    if (errorMessage != null && DebugSettings.enabled) {
                        Log.e("--NetworkWrapper--", errorMessage)
                    }
                    null
                } catch (e: JsonEncodingException) {
                    val errorMessage = e.message
                    if (errorMessage != null && DebugSettings.enabled) {
                        Log.e("--NetworkWrapper--", errorMessage)
                    }
                    null
                }
            } else {
                null
            }
            ErrorResult(code, message, error)
        }
    }.getOrElse { throwable ->
        logThrowable(4, NetworkWrapper::class.java.simpleName, throwable)
        // An IOException gets a fixed message, an HttpException keeps its status code and message,
        // and anything else yields a default ErrorResult.
        when (throwable) {
            is IOException -> ErrorResult(message = "Une erreur I/O est apparue")
            is HttpException -> ErrorResult(code = throwable.code(), message = throwable.message())
            else -> ErrorResult()
        }
    }
}
