package app.explorer.mapping2

import app.account3.ExplorerContext
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import app.explorer.mapping.ContentMapper
import com.ldf.tele7.domain.model.explorer.ContentProgram
import com.ldf.tele7.network.model.explorer.DalleVexServer
import kotlinx.coroutines.withContext
import net.client.ErrorResult
import net.client.RepositoryResult
import net.client.SuccessResult
import net.client.call

/**
 * Classe single-responsibility : Effectue l'appel des contenus des derniers rediffusions
 * et leur mapping.
 */
class DalleVexFetcher(
    private val explorerRepository: ExplorerContext,
    private val contentDomainMapper: ContentMapper
) : (
    suspend (String) -> ApiResult
) {

    internal suspend fun fetchDalleVex(id: String): ApiResult {

        // Only the load runs on the repository's dispatcher; the cast and mapping run back on the
        // caller's context.
        val result = withContext(explorerRepository.dispatcher) {
            explorerRepository.networkWrapper.call { explorerRepository.explorerDataSource.fetchDalleVex(id) }
        }

        return when (result) {

            is ErrorResult -> ApiError(
                result.code,
                result.reason.orEmpty()
            )

            is SuccessResult<*> -> {

                // A successful result for this id must be a DalleVexServer; any other type
                // throws ClassCastException instead of giving an ApiError.
                val response =
                    result.value as DalleVexServer

                // Only ContentProgram items are kept, so the list can be shorter than
                // response.replays.
                AppConfigSuccess(
                    contentDomainMapper(response.replays)
                        .filterIsInstance<ContentProgram>()
                )
            }
        }
    }

    override suspend fun invoke(id: String): ApiResult =
        fetchDalleVex(id)
}
