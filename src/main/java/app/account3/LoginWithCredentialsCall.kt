/*
 * Wraps a login and password in a LoginBody, posts it to the controller's SSO data source and
 * returns the token as a RepositoryResult. A 2xx reply with a body becomes a SuccessResult. Any
 * other reply becomes an ErrorResult with its code, its message and the form errors parsed from
 * the error body.
 */
package app.account3

import com.ldf.tele7.network.model.account.FormErrorServer
import com.ldf.tele7.network.model.account.UserTokenServer
import com.ldf.tele7.network.model.account.post.LoginBody
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import net.client.ErrorResult
import net.client.NetworkDependencies
import net.client.RepositoryResult
import net.client.SuccessResult
import retrofit2.HttpException

suspend fun NetworkDependencies.loginWithCredentialsCall(
    controller: SyncController,
    login: String,
    password: String
): RepositoryResult<UserTokenServer> {
    return try {
        val response =
            controller.ssoDataSource.loginWithCredentials(LoginBody(login, password))
        val retrofitResponse = response.raw()
        val data = response.body()
        if (retrofitResponse.isSuccessful && data != null) {
            SuccessResult(data, retrofitResponse.code)
        } else {
            // If there is no error body, the safe call hands null to catchMoshiError instead of a
            // string.
            val errors = catchMoshiError<FormErrorServer>(response.errorBody()?.string())
            ErrorResult(retrofitResponse.code, retrofitResponse.message, errors)
        }
    } catch (t: Throwable) {
        if (t is CancellationException) throw t
        logE(t)
        // An IOException gives only a fixed reason and no code, while an HttpException keeps its
        // status code and message.
        when (t) {
            is IOException -> ErrorResult(
                reason = "Une erreur I/O est apparue"
            )

            is HttpException -> ErrorResult(t.code(), t.message())
            else -> ErrorResult()
        }
    }
}
