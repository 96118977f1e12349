package app.account3

import net.client.safeCall
import com.ldf.tele7.network.model.account.UserSettingsServer
import net.client.NetworkDependencies
import net.client.RepositoryResult

/**
 * Reads the signed-in user's settings. A 2xx response with a null body still becomes an
 * ErrorResult with that code; every throwable is returned as a result and never rethrown.
 */
suspend fun getUserSettingsCall(
    networkDependencies: NetworkDependencies, syncController: SyncController
): RepositoryResult<UserSettingsServer> =
    networkDependencies.safeCall<_, Unit> { syncController.ssoDataSource.getUserSettings() }
