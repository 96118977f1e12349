/*
 * Runs one remote request and turns its result into an ApiResult. Failures are logged and wrapped.
 * Successes are mapped, then written to the in-memory cache and after that to the local file, in
 * that order.
 */
package app.appconfig

import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import logging.Logger
import appconfig.mapper.AppConfigDomainMapper
import net.client.ErrorResult
import net.client.SuccessResult
import repository.AppConfigRepository

/* Fetches app config from the remote server, maps it to the domain model, caches
   and stores it locally, and returns AppConfigSuccess or ApiError. */
class FetchRemoteAppConfigUseCase(private val appConfigRepository: AppConfigRepository, private val appConfigDomainMapper: AppConfigDomainMapper, private val setAppConfigInCacheUseCase: SetAppConfigInCacheUseCase, private val storeLocallyAppConfigUseCase: StoreLocallyAppConfigUseCase) : suspend () -> ApiResult {
    override suspend fun invoke(): ApiResult {
        val result = appConfigRepository.getAppConfig()
        return when (result) {
            is ErrorResult -> {
                Logger.log("------ appConfig error", "${result.code}, ${result.reason}")
                // This is code 4 with the reason, or an empty message when the reason is null;
                // listOfNotNull leaves the list empty when the server code is null.
                ApiError(4, result.reason.orEmpty(), listOfNotNull(result.code))
            }
            is SuccessResult -> {
                Logger.log("------ appConfig success", result.value.toString())
                // If the mapper throws, the cache and the file stay untouched.
                val appConfig = appConfigDomainMapper.mapAppConfig(result.value)
                setAppConfigInCacheUseCase.invoke(appConfig)
                storeLocallyAppConfigUseCase.invoke(appConfig)
                AppConfigSuccess(appConfig)
            }
        }
    }

}
