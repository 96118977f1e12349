/*
 * Fetches a program's detail in three steps: it reads the app config, builds the detail URL from
 * that config and the id, then calls fetchDetailProgram through networkWrapper.call on
 * defaultDispatcher.
 */
package app.account3

import app.errors.ApiError
import app.errors.AppConfigSuccess
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.network.model.detailprogram.DetailProgramServer
import kotlinx.coroutines.withContext
import net.client.ErrorResult
import net.client.RepositoryResult
import net.client.call

suspend fun detailProgramRequest(
    detailDependencies: DetailProgramDependencies,
    id: String,
    type: Int
): RepositoryResult<DetailProgramServer> {

    // An ApiError config result returns an ErrorResult with the load error string, and no request
    // is sent.
    return when (val appConfigResult = detailDependencies.getAppConfigUseCase.getAppConfig()) {
        is ApiError -> ErrorResult(reason = detailDependencies.resourcesProvider.getString(R.string.detail_program_load_error))
        is AppConfigSuccess -> {
            // Only the URL build and the API call move to defaultDispatcher. The config lookup
            // above runs in the caller's context.
            return withContext(detailDependencies.networkWrapper.defaultDispatcher) {
                val appConfig = appConfigResult.data as AppConfig
                detailDependencies.networkWrapper.call {
                    detailDependencies.detailProgramDataSource.fetchDetailProgram(
                        detailDependencies.buildDetailProgramUrlUseCase(appConfig, id).orEmpty()
                    )
                }
            }
        }
    }
}
