/*
 * Fetches the replay block list for an id on the repository's dispatcher, then maps it to domain
 * blocks using the premium flag and the app config. The outcome comes back as an ApiResult, and
 * callers use the class as a suspend function through invoke.
 */
package app.explorer.mapping2

import app.account3.ExplorerContext
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import app.explorer.mapping.BlockListMapper
import com.ldf.tele7.domain.model.appconfig.AppConfig
import kotlinx.coroutines.withContext
import com.ldf.tele7.network.model.explorer.BlockServer
import net.client.ErrorResult
import net.client.RepositoryResult
import net.client.SuccessResult
import net.client.call

/**
 * Classe single-responsibility : Effectue l'appel API des blocks et leur mapping.
 */
class ExplorerBlocksFetcher(private val explorerRepository : ExplorerContext,
                            private val blockDomainMapper : BlockListMapper)
    : suspend (String, Boolean, AppConfig) -> ApiResult {
    internal suspend fun fetchBlocks(id: String, isPremiumForAll: Boolean, appConfig : AppConfig): ApiResult {
        val result =
            withContext(explorerRepository.dispatcher) {
                // The network wrapper turns the data-source call into an ErrorResult or a
                // SuccessResult, which the when below handles; only this call runs on the
                // dispatcher, while the mapping runs in the caller's context.
                explorerRepository.networkWrapper.call { explorerRepository.explorerDataSource.fetchReplayList(id) }
            }
        // Failures become an ApiError keeping the reason and code; successes are mapped with
        // the same appConfig.
        return when (result) {
            is ErrorResult -> ApiError(result.code, result.reason.orEmpty())
            is SuccessResult<*> -> AppConfigSuccess(blockDomainMapper(result.value as List<BlockServer>, isPremiumForAll, appConfig))
        }
    }
    override suspend fun invoke(id: String, isPremiumForAll: Boolean, appConfig : AppConfig): ApiResult = fetchBlocks(id, isPremiumForAll, appConfig)
}
