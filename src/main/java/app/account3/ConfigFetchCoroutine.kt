/*
 * Loads the app configuration through the use case with fallback. On success it passes the config
 * to an AppConfigRefreshRequest on the default dispatcher. On ApiError it returns an ErrorResult
 * with a localized network-error message.
 */
package app.account3

import com.ldf.tele7.R
import kotlinx.coroutines.withContext
import net.client.ErrorResult
import net.client.RepositoryResult

class ConfigFetchCoroutine(
    private val owner: ConfigRepository,
    private val cacheKey: String
) {
    suspend fun run(): RepositoryResult<*> {
        val configResult = owner.getAppConfigWithFallbackUseCase.getAppConfig()

        return when(configResult) {
            is AppConfigSuccess -> {
                val networkDependencies = owner.networkDependencies
                // The refresh request runs on the dispatcher from the owner's network
                // dependencies, and its RepositoryResult is returned unchanged from run().
                withContext(networkDependencies.defaultDispatcher) {
                    AppConfigRefreshRequest(
                        networkDependencies,
                        owner,
                        configResult,
                        cacheKey
                    ).run()
                }
            }
            is ApiError -> ErrorResult(
                message = owner.resourcesProvider.getResultProviderString(
                    R.string.network_error
                )
            )
        }
    }
}
