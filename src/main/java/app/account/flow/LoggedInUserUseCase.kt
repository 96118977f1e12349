package app.account.flow

import app.account3.SyncController
import app.mapping2.UserServerMapper
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import app.user.IsUserConnectedUseCase
import net.client.ErrorResult
import net.client.SuccessResult

class LoggedInUserUseCase(
    private val ssoRepository: SyncController,
    private val userDomainMapper: UserServerMapper,
    private val loggedInChecker: IsUserConnectedUseCase
) :
    suspend () -> ApiResult {
    override suspend fun invoke(): ApiResult {
        // The user is fetched only when the checker passes; otherwise a "not logged" error is
        // returned with no repository call.
        if (loggedInChecker()) {
            return when (val result =
                ssoRepository.handleSyncRequest(null)) {
                is ErrorResult -> ApiError(
                    result.code,
                    result.reason.orEmpty()
                )

                is SuccessResult -> AppConfigSuccess(
                    data = userDomainMapper(result.value
                    )
                )
            }
        }
        // Reached only when not logged in; the code is null because no request was made.
        return ApiError(reason = "not logged")
    }
}
