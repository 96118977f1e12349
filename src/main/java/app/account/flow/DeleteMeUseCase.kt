package app.account.flow

import app.account3.SyncController
import app.account3.deleteCurrentUser
import app.analytics.BatchAnalytics
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import app.mapping2.InvalidParamMapper
import com.batch.android.Batch
import com.ldf.tele7.network.model.account.FormErrorServer
import javax.inject.Inject
import net.client.ErrorResult
import net.client.SuccessResult

class DeleteMeUseCase @Inject constructor(
    private val ssoRepository: SyncController,
    private val invalidParamDomainMapper: InvalidParamMapper,
    private val batchTracking: BatchAnalytics,
) : suspend () -> ApiResult {
    suspend fun deleteMe(): ApiResult {
        // Clears the Batch custom user ID before the delete call, and this happens even if the
        // deletion then fails.
        Batch.Profile.identify(null)

        // The account is deleted on the server; once it is gone the session is closed. Only the
        // call's result is mapped below.
        return when (val res = ssoRepository.runWithRetry({ ssoRepository.deleteCurrentUser() }, { if (it is SuccessResult) ssoRepository.signOut() })) {
            is ErrorResult -> {
                // value must be null or a FormErrorServer. A null body falls back to res.reason
                // with no invalid params.
                val errorBody = res.errorBody as FormErrorServer?
                ApiError(
                    res.code,
                    errorBody?.title ?: res.reason.orEmpty(),
                    errorBody?.invalidParams?.map { invalidParamDomainMapper(it) } ?: emptyList()
                )
            }
            is SuccessResult -> {
                AppConfigSuccess(true)
            }
        }
    }

    override suspend fun invoke(): ApiResult = deleteMe()
}
