/*
 * Loads a catalog's platform blocks from the account repository and turns the outcome into an
 * ApiResult. A success becomes AppConfigSuccess holding the blocks mapped by BlockListMapper with
 * the given config. An error becomes ApiError.
 */
package app.urls

import app.account3.AccountRepository
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import app.explorer.mapping.BlockListMapper
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.network.model.explorer.BlockServer
import net.client.ErrorResult
import net.client.SuccessResult

class PlatformBlocksLoader(
    private val platformsRepository: AccountRepository,
    private val blockDomainMapper: BlockListMapper
) : suspend (String, AppConfig) -> ApiResult {

    /**
     * Only reorders the arguments, because loadBlocks takes the config first.
     */
    override suspend fun invoke(catalogId: String, appConfig: AppConfig): ApiResult =
        loadBlocks(appConfig, catalogId)

    suspend fun loadBlocks(appConfig: AppConfig, catalogId: String): ApiResult {
        // In ApiError, the error code passes through unchanged and a null reason becomes an empty
        // string.
        return when (val result = platformsRepository.getPlatforms(catalogId)) {
            is SuccessResult<*> -> AppConfigSuccess(
                blockDomainMapper(result.value as List<BlockServer>, false, appConfig)
            )

            is ErrorResult -> ApiError(
                code = result.code,
                reason = result.reason.orEmpty()
            )
        }
    }

}
