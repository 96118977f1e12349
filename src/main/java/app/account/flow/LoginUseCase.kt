/*
 * Signs in with email and password. runWithRetry receives one lambda that makes the login call and
 * a second lambda that hands the result to TokenLoginAction. The outcome becomes
 * AppConfigSuccess(true), or an ApiError built from the error code and form error body.
 */
package app.account.flow

import app.account3.loginCall
import app.account3.SyncController
import app.account3.TokenLoginAction
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import app.mapping2.InvalidParamMapper
import com.ldf.tele7.network.model.account.FormErrorServer
import net.client.ErrorResult
import net.client.SuccessResult

/**
 * This uses the same error mapping as the Google login and registration handlers, so keep the three
 * aligned when ApiError changes.
 */
class LoginUseCase(
    private val ssoRepository: SyncController,
    private val invalidParamDomainMapper: InvalidParamMapper,
) : suspend (String, String) -> ApiResult {
    override suspend operator fun invoke(email: String, password: String): ApiResult =
        submitCredentials(email, password)

    private suspend fun submitCredentials(email: String, password: String): ApiResult {
        val logResult = ssoRepository.runWithRetry(
            { ssoRepository.loginCall(email, password) },
            { if (it is SuccessResult) TokenLoginAction(ssoRepository)(it) },
        )

        return when (logResult) {
            is ErrorResult -> {
                val response = logResult.code
                // Example: an error body titled "T" gives reason "T"; with no body, the reason is
                // the result's reason, or an empty string when that is null.
                val formError = logResult.errorBody as FormErrorServer?
                app.errors.ApiError(
                    code = response,
                    reason = formError?.title ?: logResult.reason.orEmpty(),
                    invalidParams = formError?.invalidParams?.map { invalidParamDomainMapper(it) }.orEmpty(),
                )
            }
            is SuccessResult -> AppConfigSuccess(true)
        }
    }
}
