/*
 * Sends edited profile fields to the SSO controller and maps the outcome to an ApiResult. Blank
 * optional fields are first turned into null. The update launcher then runs under runWithRetry,
 * with SyncUserAccount as the success step. The result maps to ApiError with the server title and
 * invalid params, or to AppConfigSuccess(true).
 */
package app.account.flow

import app.account3.SyncController
import app.account3.SyncUserAccount
import app.account3.UpdateUserLauncher
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import app.mapping2.InvalidParamMapper
import app.menu.EditUserForm
import com.ldf.tele7.network.model.account.FormErrorServer
import javax.inject.Inject
import net.client.ErrorResult
import net.client.SuccessResult

class UpdateMeUseCase @Inject constructor(
    private val ssoRepository: SyncController,
    private val invalidParamDomainMapper: InvalidParamMapper,
) : suspend (EditUserForm) -> ApiResult {
    suspend fun updateMe(
        form: EditUserForm,
    ): ApiResult {
        // Six fields are normalised; for example, a firstName of "  " becomes null while "ab"
        // stays. Every other field of the form is copied unchanged.
        val cleanedForm = form.copy(firstName = form.firstName.nullIfBlank(),
            lastName = form.lastName.nullIfBlank(),
            birthdate = form.birthdate.nullIfBlank(),
            phoneNumber = form.phoneNumber.nullIfBlank(),
            zipCode = form.zipCode.nullIfBlank(),
            country = form.country.nullIfBlank()
        )

        // SyncUserAccount is built and run only when the update returned a SuccessResult, so a
        // failed update leaves the local account as it was.
        return when (val res = ssoRepository.runWithRetry(UpdateUserLauncher(ssoRepository, cleanedForm), { if (it is SuccessResult) SyncUserAccount(ssoRepository)(it) })) {
            is ErrorResult -> {
                // errorBody must be a FormErrorServer or null. With no body, the message falls
                // back to the reason or an empty string, and the invalid-param list is empty.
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

    override suspend fun invoke(form: EditUserForm): ApiResult = updateMe(form)
}

/**
 * Null, empty and whitespace-only strings become null, and any other string is returned unchanged.
 */
private fun String?.nullIfBlank(): String? = if (isNullOrBlank()) null else this

