package app.account3

import com.ldf.tele7.network.model.account.FormErrorServer
import com.ldf.tele7.network.model.account.UserTokenServer
import com.ldf.tele7.network.model.account.post.LoginSocialBody
import kotlinx.coroutines.withContext
import net.client.ErrorResult
import net.client.RepositoryResult
import net.client.SuccessResult

/**
 * The social sign-in call: the provider's ID token goes to the account server, on
 * defaultDispatcher. provider names the path segment; a null one is Google's.
 */
class LoginSocialRequest(
    private val repository: SyncController,
    private val idToken: String,
    private val provider: String?,
) : suspend () -> RepositoryResult<UserTokenServer> {
    override suspend fun invoke(): RepositoryResult<UserTokenServer> = repository.networkWrapper.run {
        withContext(defaultDispatcher) {
            runCatching { repository.ssoDataSource.loginSocial(provider ?: "google", LoginSocialBody("id_token", idToken)) }
                .fold(
                    { response ->
                        val data = response.body()
                        // A rejection's body is decoded as FormErrorServer, as for the e-mail sign-in.
                        if (response.isSuccessful && data != null) SuccessResult(data, response.code())
                        else ErrorResult(response.code(), response.message(), catchMoshiError<FormErrorServer>(response.errorBody()?.string()))
                    },
                    { ErrorResult(reason = it.message) },
                )
        }
    }
}
