/*
 * Fetches a program's episodes on the repository's dispatcher, maps each item and returns the list
 * as success. A transport error or an empty outcome becomes an ApiError with code 4.
 */
package app.coroutines

import app.account3.DetailProgramDependencies
import app.detail.mapper.DetailProgramEpisodeItemMapper
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import app.resources.ResourcesProvider
import com.ldf.tele7.R
import kotlinx.coroutines.withContext
import net.client.ErrorResult
import net.client.SuccessResult

class EpisodeListLoader(
    private val detailProgramRepository: DetailProgramDependencies,
    private val episodeDetailProgramDomainMapper: DetailProgramEpisodeItemMapper,
    private val resourcesProvider: ResourcesProvider,
) : suspend (String) -> ApiResult {

    suspend fun loadEpisodes(programId: String): ApiResult {
        // On ErrorResult the server code is replaced by 4 and only its reason is kept, with null
        // turned into an empty string.
        return when (val result = withContext(detailProgramRepository.dispatcher) {
            detailProgramRepository.fetchEpisodes(programId, 1)
        }) {
            is ErrorResult -> ApiError(
                code = 4,
                reason = result.reason.orEmpty(),
            )
            is SuccessResult -> {
                val episodes = result.value
                val items = episodes?.items
                // Null episodes, null items, or items that all map to null all end as null here.
                // For example, 3 items that all map to null give an empty list, which takeIf turns
                // into null, so the result is reported as unavailable.
                val mapped = if (episodes != null && items != null) {
                    items.mapNotNull { episodeDetailProgramDomainMapper(it) }
                } else {
                    null
                }?.takeIf { it.isNotEmpty() }
                if (mapped != null) {
                    AppConfigSuccess(mapped)
                } else {
                    ApiError(
                        code = 4,
                        reason = resourcesProvider.getString(R.string.detail_program_unavailable),
                    )
                }
            }
        }
    }

    override suspend fun invoke(programId: String): ApiResult = loadEpisodes(programId)
}
