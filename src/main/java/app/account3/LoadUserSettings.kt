/*
 * Runs the user settings call on the network wrapper's default dispatcher and hands back its
 * RepositoryResult unchanged, success or error.
 */
package app.account3

import com.ldf.tele7.network.model.account.UserSettingsServer
import kotlinx.coroutines.withContext
import net.client.RepositoryResult

suspend fun loadUserSettings(syncController: SyncController): RepositoryResult<UserSettingsServer> {
    val networkDependencies = syncController.networkWrapper
    return withContext(networkDependencies.defaultDispatcher) {
        getUserSettingsCall(networkDependencies, syncController)
    }
}
