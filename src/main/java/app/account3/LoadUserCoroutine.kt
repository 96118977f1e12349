package app.account3

import android.util.Log
import com.ldf.tele7.network.model.account.FormErrorServer
import com.squareup.moshi.JsonDataException
import config.AppConfig2
import java.io.IOException
import kotlinx.coroutines.withContext
import net.client.ErrorResult
import net.client.NetworkDependencies
import net.client.RepositoryResult
import net.client.SuccessResult
import retrofit2.HttpException
import util.DataClassHelper

public suspend fun AccountViewModel.loadUserCoroutine(): RepositoryResult<*> {
    val repository = networkDependencies
    // Runs on the repository's default dispatcher, so callers may suspend here from any thread.
    return withContext(repository.defaultDispatcher) {
        try {
            val response = accountApi.getCurrentUser()
            val body = response.body()
            val raw = response.raw()
            // A 2xx response with a null body still counts as an error.
            return@withContext if (raw.isSuccessful && body != null) {
                SuccessResult(body, raw.code())
            } else {
                val code = raw.code()
                val message = raw.message()
                val adapter = repository.moshi.adapter(FormErrorServer::class.java)
                val errorBody = response.errorBody()?.string()
                // The server's form error, when the error body parses as one
                val error = if (errorBody != null) {
                    try {
                        // Malformed JSON raises an IOException subclass, which escapes to the
                        // outer catch rather than this one.
                        adapter.fromJson(errorBody)
                    } catch (e: JsonDataException) {
                        val text = e.message
                        if (text != null && AppConfig2.isLoggingEnabled) {
                            Log.e("--NetworkWrapper--", text)
                        }
                        null
                    }
                } else {
                    null
                }
                ErrorResult(code, message, error)
            }
        } catch (e: Throwable) {
            DataClassHelper.log(4, NetworkDependencies::class.java.simpleName, e)
            // Every failure, including one thrown by string(), becomes an ErrorResult, so this
            // function returns rather than throws.
            when (e) {
                is IOException -> ErrorResult(5, "Une erreur I/O est apparue", null)
                is HttpException -> ErrorResult(4, e.message(), e.code())
                else -> ErrorResult(7, null, null)
            }
        }
    }
}
