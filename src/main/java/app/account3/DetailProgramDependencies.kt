/*
 * Groups what the program detail requests need: dispatcher, network wrapper, app config use case,
 * URL builders, detail API and resources. fetchProgram passes this object to detailProgramRequest
 * with type 0. fetchEpisodes reads the app config first, builds the content episodes URL from it,
 * and calls the API through networkWrapper.call. Any config result other than AppConfigSuccess
 * yields an ErrorResult with the detail_program_load_error string, and no request is made. Unlike
 * detailProgramRequest, fetchEpisodes makes its call without switching to defaultDispatcher.
 */
package app.account3

import app.appconfig.GetAppConfigWithFallbackUseCase
import app.coroutines.ContentEpisodesUrlBuilder
import app.coroutines.ProgramIdUrlBuilder
import app.coroutines.SeasonEpisodesUrlBuilder
import app.errors.ApiError
import app.errors.AppConfigSuccess
import app.resources.ResourcesProvider
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.network.model.detailprogram.DetailProgramEpisodeServer
import kotlinx.coroutines.CoroutineDispatcher
import net.client.ErrorResult
import net.client.NetworkDependencies
import net.client.RepositoryResult
import net.client.call
import network.api.DetailProgramApi

/**
 * Contient les dépendances nécessaires au viewModel, pour mener à bien les appels réseau permettant d'avoir vision
 * sur l'intéralité d'un contenu donné.
 */
class DetailProgramDependencies(
    val dispatcher: CoroutineDispatcher,
    val networkWrapper: NetworkDependencies,
    val getAppConfigUseCase: GetAppConfigWithFallbackUseCase,
    val buildDetailProgramUrlUseCase: ProgramIdUrlBuilder,
    val buildEpisodeListForSeasonUrlUseCase: SeasonEpisodesUrlBuilder,
    val buildEpisodeListForContentUrlUseCase: ContentEpisodesUrlBuilder,
    val detailProgramDataSource: DetailProgramApi,
    val resourcesProvider: ResourcesProvider
) {
    /** A program's detail, as [detailProgramRequest] fetches it. */
    suspend fun fetchProgram(programId: String) = detailProgramRequest(this, programId, 0)

    /** One page of a program's episodes, without season. */
    suspend fun fetchEpisodes(programId: String, page: Int): RepositoryResult<DetailProgramEpisodeServer> =
        when (val appConfigResult = getAppConfigUseCase.getAppConfig()) {
            is AppConfigSuccess -> networkWrapper.call {
                // The URL comes from the content episodes builder, not the season builder, so the
                // request carries the program id and page but no season number. When the builder
                // returns null, orEmpty passes an empty string to fetchSeasonEpisodesPage.
                detailProgramDataSource.fetchSeasonEpisodesPage(
                    buildEpisodeListForContentUrlUseCase(appConfigResult.data as AppConfig, programId, page).orEmpty()
                )
            }
            else -> ErrorResult(reason = resourcesProvider.getString(R.string.detail_program_load_error))
        }
}
