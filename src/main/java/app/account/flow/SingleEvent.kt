package app.account.flow

import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** The result of one call as a flow of one event: success, or failure with the error's reason. */
fun ApiResult.asSingleEvent(): Flow<Result<Boolean>> = flowOf(
    when (this) {
        is ApiError -> Result.failure(Throwable(reason))
        is AppConfigSuccess -> Result.success(true)
    }
)
