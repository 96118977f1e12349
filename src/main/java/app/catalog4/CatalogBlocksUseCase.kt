/*
 * Fetches catalog blocks for a url and turns the outcome into an ApiResult. The data source call
 * runs inside the repository's network wrapper on the repository's dispatcher. An ErrorResult then
 * becomes an ApiError, and a SuccessResult's value is treated as a list of BlockServer and mapped
 * with the app config and parent name.
 */
package app.catalog4

import app.explorer.mapping.CatalogBlockListMapper

import app.account3.CatalogDependencies

import kotlinx.coroutines.withContext

import net.client.ErrorResult
import net.client.SuccessResult
import net.client.call

import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess

import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.network.model.explorer.BlockServer

class CatalogBlocksUseCase(
    private val catalogRepository: CatalogDependencies,
    private val blockDomainMapper: CatalogBlockListMapper
) : suspend (String, String, AppConfig) -> ApiResult {

    override suspend operator fun invoke(
        url: String,
        parentName: String,
        appConfig: AppConfig
    ): ApiResult {
        val result = withContext(catalogRepository.dispatcher) {
            catalogRepository.networkWrapper.call { catalogRepository.catalogDataSource.searchSuggestions(url) }
        }

        return when (result) {
            is ErrorResult -> {
                // A null reason is passed on as an empty string, and the code is kept unchanged.
                ApiError(
                    reason = result.reason.orEmpty(),
                    code = result.code
                )
            }

            is SuccessResult<*> -> {
                // parentName only reaches the mapper, never the network call itself.
                val blocks = blockDomainMapper(result.value as List<BlockServer>, false, appConfig, parentName)
                AppConfigSuccess(blocks)
            }
        }
    }
}
