/*
 * Calls fetchDalleVex on the explorer API with the key and wraps the Retrofit response in a
 * RepositoryResult, in the same way as the bookmark fetch. A successful response with a non-null
 * body gives SuccessResult; otherwise ErrorResult holds the code, reason phrase and parsed error
 * body. Exceptions from the call or from reading the response go to privateOnErrorExplorer.
 */
package app.account3

import android.util.Log
import app.config.AppConfig
import app.logging.LoggerHelper
import com.squareup.moshi.JsonDataException
import net.client.ErrorResult
import net.client.NetworkDependencies
import net.client.RepositoryResult
import net.client.SuccessResult
import retrofit2.HttpException
import java.io.IOException

internal suspend fun fetchExplorerResponse(
    networkWrapper: NetworkDependencies,
    context: ExplorerContext,
    key: String
) = try {
    val data = context.explorerDataSource.fetchDalleVex(key)
    try {
        val model = data.body()

        val response = data.raw()

        // A 2xx response whose body is null is still reported as an error with its own code.
        if (response.isSuccessful && model != null) {
            SuccessResult(data = model, code = response.code())
        } else {
            val code = response.code()
            val message = response.message()
            val adapter = networkWrapper.moshi.adapter(Unit::class.java)
            // Only JsonDataException sets error to null here; other failures while reading or
            // parsing escape to the catch below.
            val errorMessage = data.errorBody()?.string()?.let { serverMessage ->
                try {
                    adapter.fromJson(serverMessage)
                } catch (e: JsonDataException) {
                    e.message?.let {
                        if (AppConfig.debug)
                            Log.e("--NetworkWrapper--", it)
                    }
                    null
                }

            }
            ErrorResult(
                statusCode = code,
                message = message,
                error = errorMessage
            )
        }
    } catch (e: Throwable) {
        privateOnErrorExplorer(e)
    }
} catch (e: Throwable) {
    privateOnErrorExplorer(e)
}

/**
 * Logs at level 4, then returns status 5 for IOException, 4 plus the HTTP code for HttpException,
 * or 7 otherwise.
 */
private fun privateOnErrorExplorer(
    e: Throwable
): RepositoryResult {
    LoggerHelper.log(4, NetworkDependencies::class.java.simpleName, e)
    return when (e) {
        is IOException -> ErrorResult(
            statusCode = 5,
            message = "Une erreur I/O est apparue",
            error = null
        )
        is HttpException -> ErrorResult(
            statusCode = 4,
            message = e.message(),
            error = e.code()
        )
        else -> ErrorResult(
            statusCode = 7,
            message = null,
            error = null
        )
    }
}
