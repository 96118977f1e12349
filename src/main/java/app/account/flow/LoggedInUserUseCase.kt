package app.account.flow

import app.account3.SyncController
import app.mapping2.UserServerMapper
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import app.detail.mapper.DetailProgramDispatchFunction
import net.client.ErrorResult
import net.client.SuccessResult

class LoggedInUserUseCase(
    private val ssoRepository: SyncController,
    private val userDomainMapper: UserServerMapper,
    private val loggedInChecker: DetailProgramDispatchFunction
) :
    suspend () -> ApiResult {
    override suspend fun invoke(): ApiResult {
        // The user is fetched only when the checker passes; otherwise error code 5 is returned
        // with no repository call.
        if (loggedInChecker()) {
            return when (val result =
                ssoRepository.fetchUser(null)) {
                is ErrorResult -> ApiError(
                    4,
                    result.reason,
                    result.code
                )

                is SuccessResult -> AppConfigSuccess(
                    data = userDomainMapper.toDomain(result.value
                    )
                )
            }
        }
        // Reached only when not logged in; the cause is null because no request was made.
        return ApiError(5, "not logged", null)
    }
}
