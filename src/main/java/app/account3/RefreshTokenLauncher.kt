/*
 * Refreshes the user token: on the network wrapper's default dispatcher it builds a
 * RefreshTokenRequest from that wrapper and the repository, runs it with that coroutine's scope
 * and returns its result.
 */
package app.account3

import com.ldf.tele7.network.model.account.UserTokenServer
import kotlinx.coroutines.withContext
import net.client.RepositoryResult

class RefreshTokenLauncher(
	private val repository: SyncController,
	private val refreshToken: String
) {
	suspend operator fun invoke(): RepositoryResult<UserTokenServer> {
		val networkWrapper = repository.networkWrapper
		val coroutineDispatcher = networkWrapper.defaultDispatcher

		return withContext(coroutineDispatcher) {
			RefreshTokenRequest(
				networkWrapper = networkWrapper,
				repository = repository,
				refreshToken = refreshToken
			)(this)
		}
	}
}
