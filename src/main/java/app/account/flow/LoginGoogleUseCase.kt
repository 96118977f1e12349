/*
 * Signs in with a Google id token through the sync controller's runWithRetry, then turns the
 * network result into an ApiResult. An error becomes an ApiError with the code, a reason and
 * mapped invalid parameters, and a success becomes AppConfigSuccess(true).
 */
package app.account.flow

import app.account3.LoginSocialRequest
import app.account3.SocialLoginSaveRequest
import app.account3.SyncController
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import app.mapping2.InvalidParamMapper
import com.ldf.tele7.network.model.account.FormErrorServer
import net.client.ErrorResult
import net.client.SuccessResult

class LoginGoogleUseCase(
    private val ssoRepository: SyncController,
    private val invalidParamDomainMapper: InvalidParamMapper,
) : suspend (String) -> ApiResult {
    override suspend operator fun invoke(idToken: String): ApiResult =
        loginGoogle(idToken)

    internal suspend fun loginGoogle(idToken: String): ApiResult {
        // The idToken goes only into the login step; the save step is built without it.
        val loginResult = ssoRepository.runWithRetry(
            LoginSocialRequest(ssoRepository, idToken, null),
            SocialLoginSaveRequest(ssoRepository, null),
        )

        return when (loginResult) {
            is ErrorResult -> {
                val response = loginResult.code
                // The error body is cast to a nullable FormErrorServer. Without one, the reason
                // falls back to the result's own reason, or an empty string if that is null, and
                // invalidParams is an empty list.
                val formError = loginResult.errorBody as FormErrorServer?
                app.errors.ApiError(
                    code = response,
                    reason = formError?.title ?: loginResult.reason.orEmpty(),
                    invalidParams = formError?.invalidParams?.map { invalidParamDomainMapper(it) }.orEmpty(),
                )
            }

            is SuccessResult -> AppConfigSuccess(true)
        }
    }
}
