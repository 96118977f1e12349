package app.catalog4

import app.explorer.mapping.BlockListMapper2

import app.account3.CatalogDependencies
import app.account3.NetworkCallWithKeyLauncher

import kotlinx.coroutines.withContext

import net.client.ErrorResult
import net.client.SuccessResult

import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess

import com.ldf.tele7.domain.model.appconfig.AppConfig

class CatalogBlocksUseCase(
    private val catalogRepository: CatalogDependencies,
    private val blockDomainMapper: BlockListMapper2
) : suspend (String, String, AppConfig) -> ApiResult {

    override suspend operator fun invoke(
        url: String,
        cacheKey: String,
        appConfig: AppConfig
    ): ApiResult {
        // The request runs on the repository's dispatcher. The caller suspends until it completes.
        val result = withContext(
            catalogRepository.dispatcher,
            NetworkCallWithKeyLauncher(catalogRepository, url, null)
        )

        return when (result) {
            is ErrorResult -> {
                // An ErrorResult becomes an ApiError that keeps its reason and status code.
                ApiError(
                    message = result.reason,
                    status = result.code
                )
            }

            is SuccessResult -> {
                // cacheKey only reaches the mapper, never the network call itself.
                val blocks = blockDomainMapper.mapBlocks(result.value, appConfig, cacheKey)
                AppConfigSuccess(blocks)
            }
        }
    }
}
