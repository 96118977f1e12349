package app.coroutines

import app.account3.DetailProgramDependencies
import app.detail.mapper.DetailProgramEpisodeItemMapper
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import com.ldf.tele7.R
import net.client.ErrorResult
import net.client.SuccessResult
import resources.ResourcesProvider
import kotlinx.coroutines.withContext

/**
 * Loads a page of the episode list without season through the repository's fetchEpisodes. The
 * second argument is an Int and is passed straight to that request as the page.
 */
class ServerListLoader(
    private val detailProgramRepository: DetailProgramDependencies,
    private val episodeDetailProgramDomainMapper: DetailProgramEpisodeItemMapper,
    private val resourcesProvider: ResourcesProvider,
) : suspend (String, Int) -> ApiResult {

    override suspend fun invoke(webId: String, contentId: Int): ApiResult =
        fetchServers(webId, contentId)

    /**
     * Server errors pass through with their reason and code. Items the mapper rejects are dropped,
     * so a list where every item maps to null also gives the no_data error.
     */
    suspend fun fetchServers(webId: String, contentId: Int): ApiResult {
        return when (val result =
            withContext(detailProgramRepository.dispatcher) {
                detailProgramRepository.fetchEpisodes(webId, contentId)
            }) {
            is ErrorResult -> ApiError(
                reason = result.reason.orEmpty(),
                code = result.code
            )

            // A missing or empty episode list is reported as an error
            is SuccessResult -> result.value?.items
                ?.mapNotNull(episodeDetailProgramDomainMapper::invoke)
                .orEmpty()
                .takeIf { it.isNotEmpty() }
                ?.let { AppConfigSuccess(it) }
                ?: ApiError(reason = resourcesProvider.getString(R.string.no_data), code = null)
        }
    }
}
