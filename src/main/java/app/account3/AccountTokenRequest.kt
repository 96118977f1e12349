/*
 * Switches to defaultDispatcher, runs fetchReplayList for uid inside withApiError, and returns
 * that block's RepositoryResult unchanged.
 */
package app.account3

import kotlinx.coroutines.withContext
import net.client.NetworkDependencies
import net.client.RepositoryResult

suspend fun NetworkDependencies.accountTokenRequest(
    accountUseCases: AccountUseCases,
    uid: String
): RepositoryResult = withContext(defaultDispatcher) {

    var requestResult: RepositoryResult

    requestResult = withApiError<Unit> {
        accountUseCases.explorerDataSource.fetchReplayList(uid)
    }

    requestResult
}
