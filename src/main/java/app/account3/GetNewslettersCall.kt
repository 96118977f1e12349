/*
 * Fetches the newsletter list for a key through the controller's SSO data source and returns a
 * RepositoryResult rather than throwing. Replies are sorted into SuccessResult or ErrorResult by
 * status and body, and thrown failures other than cancellation are mapped by exception type.
 */
package app.account3

import com.ldf.tele7.network.model.account.FormErrorServer
import com.ldf.tele7.network.model.account.NewsletterServer
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import net.client.ErrorResult
import net.client.NetworkDependencies
import net.client.RepositoryResult
import net.client.SuccessResult
import retrofit2.HttpException

suspend fun NetworkDependencies.getNewslettersCall(controller: SyncController, key: String): RepositoryResult<List<NewsletterServer>> {
    return try {
        val response = controller.ssoDataSource.getNewsletters(key)
        val retrofitResponse = response.raw()
        val data = response.body()
        // Both checks are needed: a 2xx reply with no body, such as a 204, takes the error branch
        // and keeps its own code and message.
        if (retrofitResponse.isSuccessful && data != null) {
            SuccessResult(data, retrofitResponse.code)
        } else {
            val errors = catchMoshiError<FormErrorServer>(response.errorBody()?.string())
            ErrorResult(retrofitResponse.code, retrofitResponse.message, errors)
        }
    } catch (t: Throwable) {
        // This rethrow is needed because the Throwable catch would otherwise turn coroutine
        // cancellation into an ErrorResult.
        if (t is CancellationException) throw t
        logE(t)
        // Thrown failures other than a cancellation are logged first, then mapped; nothing else is
        // rethrown.
        when (t) {
            is IOException -> ErrorResult(
                reason = "Une erreur I/O est apparue"
            )

            is HttpException -> ErrorResult(t.code(), t.message())
            else -> ErrorResult()
        }
    }
}
