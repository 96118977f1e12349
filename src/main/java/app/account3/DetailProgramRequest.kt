package app.account3

import app.errors.ApiError
import app.errors.AppConfigSuccess
import com.ldf.tele7.R
import kotlinx.coroutines.withContext
import net.client.ErrorResult
import net.client.RepositoryResult

suspend fun detailProgramRequest(
    detailDependencies: DetailProgramDependencies,
    id: String,
    type: Int
): RepositoryResult {

    // A config failure returns ErrorResult with the load-error string, and no detail request is
    // sent.
    return when (val appConfigResult = detailDependencies.getAppConfigUseCase.getAppConfig()) {
        is ApiError -> ErrorResult(message = detailDependencies.resourcesProvider.getString(R.string.detail_program_load_error))
        is AppConfigSuccess -> {
            // Only the fetch runs on networkWrapper's dispatcher. The config lookup stays on the
            // caller's context.
            return withContext(detailDependencies.networkWrapper.defaultDispatcher) {
                val appConfig = appConfigResult.appConfig
                detailDependencies.networkWrapper.withApiError<Unit> {
                    detailDependencies.detailProgramDataSource.fetchDetailProgram(
                        detailDependencies.buildDetailProgramUrlUseCase.getDetailProgramUrl(appConfig.baseWebserviceUrl.url, type, id)
                    )
                }
            }
        }
    }
}
