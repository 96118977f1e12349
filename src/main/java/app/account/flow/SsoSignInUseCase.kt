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
 * Sends the password through runWithRetry and maps the result to ApiError, or to
 * AppConfigSuccess(true) on success.
 */
class SsoSignInUseCase @Inject constructor(
    private val ssoRepository: SyncController,
    private val invalidParamDomainMapper: InvalidParamMapper,
) : suspend (String) -> ApiResult {
    suspend fun signIn(password: String): ApiResult {
        return when (val res = ssoRepository.runWithRetry(ResetPasswordLauncher(ssoRepository, password))) {
            is ErrorResult -> {
                // value must be null or a FormErrorServer, since any other type throws
                // ClassCastException. A null body falls back to res.reason and an empty
                // invalid-param list.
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

    override suspend fun invoke(password: String): ApiResult = signIn(password)
}
