/*
 * Registers an account with the email, password and chosen newsletter ids through the sync
 * controller's runWithRetry. The follow-up lambda calls accountLogin only when registration
 * returns SuccessResult. The outcome maps to AppConfigSuccess(true), or to an ApiError carrying
 * the error code, the form error title or the result's reason, and the invalid parameters
 * converted by the mapper.
 */
package app.account.flow

import app.account3.accountLogin
import app.account3.registerWithNewsletters
import app.account3.SyncController
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import app.mapping2.InvalidParamMapper
import com.ldf.tele7.network.model.account.FormErrorServer
import net.client.ErrorResult
import net.client.SuccessResult

class RegistrationHandler(
    private val ssoRepository: SyncController,
    private val invalidParamDomainMapper: InvalidParamMapper,
) : suspend (String, String, List<Long>) -> ApiResult {
    override suspend operator fun invoke(
        email: String,
        password: String,
        newsletterIds: List<Long>,
    ): ApiResult = submitRegistration(email, password, newsletterIds)

    internal suspend fun submitRegistration(
        email: String,
        password: String,
        newsletterIds: List<Long>,
    ): ApiResult {
        val registerResult = ssoRepository.runWithRetry(
            { ssoRepository.registerWithNewsletters(email, password, newsletterIds) },
            { if (it is SuccessResult) ssoRepository.accountLogin(it) },
        )

        return when (registerResult) {
            is ErrorResult -> {
                // When there is no error body, the reason comes from registerResult.reason, or an
                // empty string if that is null, and invalidParams stays empty.
                val formError = registerResult.errorBody as FormErrorServer?
                app.errors.ApiError(
                    code = registerResult.code,
                    reason = formError?.title ?: registerResult.reason.orEmpty(),
                    invalidParams = formError?.invalidParams?.map { invalidParamDomainMapper(it) }.orEmpty(),
                )
            }

            is SuccessResult -> AppConfigSuccess(true)
        }
    }
}
