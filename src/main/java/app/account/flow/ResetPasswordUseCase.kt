/*
 * Asks the SSO controller to start a password reset for an email and converts the outcome to an
 * ApiResult.
 */
package app.account.flow

import app.account3.ResetPasswordLauncher
import app.account3.SyncController
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import app.mapping2.InvalidParamMapper
import com.ldf.tele7.network.model.account.FormErrorServer
import javax.inject.Inject
import net.client.ErrorResult
import net.client.SuccessResult

/**
 * Sends the email through runWithRetry and maps the result to ApiError, or to
 * AppConfigSuccess(true) on success.
 */
class ResetPasswordUseCase @Inject constructor(
    private val ssoRepository: SyncController,
    private val invalidParamDomainMapper: InvalidParamMapper,
) : suspend (String) -> ApiResult {
    suspend fun resetPassword(email: String): ApiResult {
        // Only the launcher is passed to runWithRetry here, with no follow-up step on success.
        // This differs from the change-password and update flows.
        return when (val res = ssoRepository.runWithRetry(ResetPasswordLauncher(ssoRepository, email))) {
            is ErrorResult -> {
                // With no FormErrorServer body, the message is the result's reason or empty; for
                // example, code 400 with neither a body nor a reason gives ApiError(400, "", []).
                val errorBody = res.errorBody as FormErrorServer?
                ApiError(
                    res.code,
                    errorBody?.title ?: res.reason.orEmpty(),
                    errorBody?.invalidParams?.map { invalidParamDomainMapper(it) } ?: emptyList()
                )
            }
            is SuccessResult ->
                AppConfigSuccess(true)
        }
    }

    override suspend fun invoke(email: String): ApiResult = resetPassword(email)
}
