/*
 * Fetches a program's episode list on the repository's dispatcher and turns the network result
 * into an ApiResult. A network error keeps its code and its reason, which becomes empty when
 * absent. A success is mapped item by item, dropping items the mapper returns null for. It becomes
 * AppConfigSuccess only when at least one item survives; otherwise it becomes an ApiError with the
 * no_data text and no code.
 */
package app.coroutines

import app.account3.DetailProgramDependencies
import app.account3.episodeListFetch
import app.detail.mapper.DetailProgramEpisodeItemMapper
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import com.ldf.tele7.R
import net.client.ErrorResult
import net.client.SuccessResult
import resources.ResourcesProvider
import kotlinx.coroutines.withContext

class EpisodeServersLoader(
    private val detailProgramRepository: DetailProgramDependencies,
    private val episodeDetailProgramDomainMapper: DetailProgramEpisodeItemMapper,
    private val resourcesProvider: ResourcesProvider,
) : suspend (String, Int) -> ApiResult {

    /**
     * Delegates to fetchServers, so callers can use the loader as a plain suspend function.
     */
    override suspend fun invoke(contentId: String, platformId: Int): ApiResult =
        fetchServers(contentId, platformId)

    suspend fun fetchServers(contentId: String, platformId: Int): ApiResult {
        return when (val result =
            withContext(detailProgramRepository.dispatcher) {
                episodeListFetch(detailProgramRepository, contentId, platformId)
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
