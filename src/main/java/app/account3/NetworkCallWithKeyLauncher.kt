/*
 * Runs NetworkCallWithKey on the default dispatcher of the holder's network wrapper, which also
 * supplies the call's error-handling dependencies.
 */
package app.account3

import kotlinx.coroutines.withContext
import net.client.RepositoryResult

suspend fun NetworkCallWithKeyLauncher(apiHolder: ApiHolder, key: String): RepositoryResult<Any?> {
    val networkDependencies = apiHolder.networkWrapper
    return withContext(networkDependencies.defaultDispatcher) {
        NetworkCallWithKey(networkDependencies, apiHolder, key)
    }
}
