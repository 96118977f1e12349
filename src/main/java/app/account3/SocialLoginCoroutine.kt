/*
 * Signs a user in through the account service's social login, sending the given ID token with
 * fixed company and provider values. A successful response with a body yields a
 * SuccessResult<UserTokenServer>. Other responses become an ErrorResult holding the status code,
 * the message and the error body passed through onJsonParseFailure with FormErrorServer as the
 * target. Thrown errors are logged and mapped to an ErrorResult.
 */
package app.account3

import com.ldf.tele7.network.model.account.FormErrorServer
import com.ldf.tele7.network.model.account.UserTokenServer
import com.ldf.tele7.network.model.account.post.LoginSocialBody
import java.io.IOException
import net.client.ErrorResult
import net.client.NetworkDependencies
import net.client.RepositoryResult
import net.client.SuccessResult
import retrofit2.HttpException

class SocialLoginCoroutine(
    private val networkClient: NetworkDependencies,
    private val repository: AccountViewModel,
    private val idToken: String
) {
    suspend fun run(): RepositoryResult<UserTokenServer> {
        return try {
            val response = repository.accountService.loginSocial(
                company = "google",
                request = LoginSocialBody(
                    provider = "id_token",
                    idToken = idToken
                )
            )
            val responseBody = response.body()
            when {
                // A successful status with a null body is not treated as a login and takes the
                // error branch.
                response.isSuccessful && responseBody != null ->
                    SuccessResult(value = responseBody, code = response.code())

                else -> {
                    val code = response.code()
                    val message = response.message()
                    val errorBody = networkClient.onJsonParseFailure(
                        errorBody = response.errorBody(),
                        clazz = FormErrorServer::class.java
                    )
                    ErrorResult(code, message, errorBody)
                }
            }
        } catch (t: Throwable) {
            logThrowable(NetworkDependencies::class.java.simpleName, t)
            // IOException gets a fixed text, HttpException keeps its code and message, and any
            // other throwable gives an ErrorResult with no details.
            when (t) {
                is IOException -> ErrorResult(
                    message = "Une erreur I/O est apparue"
                )
                is HttpException -> ErrorResult(
                    code = t.code(),
                    message = t.message()
                )
                else -> ErrorResult()
            }
        }
    }
}
