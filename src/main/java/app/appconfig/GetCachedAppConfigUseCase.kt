/*
 * Wraps the in-memory config as AppConfigSuccess, or returns ApiError code 5 when nothing is
 * cached, which GetAppConfigWithFallbackUseCase answers with a remote fetch.
 */
package app.appconfig

import cache.AppConfigCache
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess

class GetCachedAppConfigUseCase(private val appConfigCache: AppConfigCache) : () -> ApiResult {

    override fun invoke(): ApiResult = getAppConfig()

    fun getAppConfig(): ApiResult {
        val appConfig = appConfigCache.config
        return if (appConfig == null) {
            ApiError(5, "appConfig is null")
        } else {
            AppConfigSuccess(appConfig)
        }
    }
}
