/*
 * Fetches the app config through AppConfigApi at a relative path. That path is CONFIG_PATH unless
 * another configUrl is passed. The request runs inside networkDependencies.call, and its outcome
 * is returned as a RepositoryResult.
 */
package repository

import com.ldf.tele7.network.model.appconfig.AppConfigServer
import net.client.NetworkDependencies
import net.client.RepositoryResult
import net.client.call
import network.api.AppConfigApi

/**
 * Loads the app config from the content server.
 */
class AppConfigRepository(
    private val networkDependencies: NetworkDependencies,
    private val appConfigApi: AppConfigApi = networkDependencies.create(AppConfigApi::class.java),
    private val configUrl: String = CONFIG_PATH,
) {
    suspend fun getAppConfig(): RepositoryResult<AppConfigServer> =
        networkDependencies.call { appConfigApi.fetchAppConfig(configUrl) }

    companion object {
        const val CONFIG_PATH = "appconfig"
    }
}
