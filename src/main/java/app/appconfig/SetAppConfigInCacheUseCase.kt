/*
 * Replaces the in-memory config that GetCachedAppConfigUseCase reads; FetchRemoteAppConfigUseCase
 * calls it after each successful fetch.
 */
package app.appconfig

import cache.AppConfigCache
import com.ldf.tele7.domain.model.appconfig.AppConfig

class SetAppConfigInCacheUseCase constructor(appConfigCache: AppConfigCache) : (AppConfig) -> Unit {
    private val appConfigCache: AppConfigCache

    init {
        this.appConfigCache = appConfigCache
    }

    override fun invoke(appConfig: AppConfig) {
        this.appConfigCache.config = appConfig
    }
}
