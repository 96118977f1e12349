/*
 * Changes the account password through the SSO controller and converts the outcome to an
 * ApiResult. The update call and a step that saves the updated user are handed to runWithRetry
 * together. An ErrorResult becomes ApiError with the server form title and mapped invalid params,
 * and a SuccessResult becomes AppConfigSuccess(true).
 */
package app.account.flow

import app.account3.SyncController
import app.account3.SaveUpdatedUser
import app.account3.UpdatePasswordUseCase
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import app.mapping2.InvalidParamMapper
import app.menu.UpdatePasswordForm
import com.ldf.tele7.network.model.account.FormErrorServer
import javax.inject.Inject
import net.client.ErrorResult
import net.client.SuccessResult

class ChangePasswordUseCase @Inject constructor(
    private val ssoRepository: SyncController,
    private val invalidParamDomainMapper: InvalidParamMapper,
) : suspend (UpdatePasswordForm) -> ApiResult {
    /**
     * SaveUpdatedUser is built and run only when the lambda receives a SuccessResult, so a failed
     * update stores nothing.
     */
    suspend fun changePassword(
        form: UpdatePasswordForm,
    ): ApiResult {
        // UpdatePasswordUseCase is passed before SaveUpdatedUser, and runWithRetry yields a
        // single result for both.
        return when (val res = ssoRepository.runWithRetry(UpdatePasswordUseCase(ssoRepository, form)::invoke,
            { if (it is SuccessResult) SaveUpdatedUser(ssoRepository)(it) })) {
            is ErrorResult -> {
                // errorBody must be a FormErrorServer or null. With no body, the message falls
                // back to the result's reason or an empty string, and the invalid-param list is
                // empty.
                val errorBody = res.errorBody as FormErrorServer?
                ApiError(
                    res.code,
                    errorBody?.title ?: res.reason.orEmpty(),
                    errorBody?.invalidParams?.map { invalidParamDomainMapper(it) } ?: emptyList()
                )
            }
            is SuccessResult -> AppConfigSuccess(true)
        }
    }

    override suspend fun invoke(form: UpdatePasswordForm): ApiResult = changePassword(form)
}
