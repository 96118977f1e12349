package app.account3

import net.client.safeCall
import com.ldf.tele7.network.model.account.FormErrorServer
import com.ldf.tele7.network.model.account.UserTokenServer
import com.ldf.tele7.network.model.account.post.RefreshBody
import kotlinx.coroutines.CoroutineScope
import net.client.NetworkDependencies
import net.client.RepositoryResult

class RefreshTokenRequest(
	private val networkWrapper: NetworkDependencies,
	private val repository: SyncController,
	private val refreshToken: String
) {
	/**
	 * Never throws: every failure is returned as an ErrorResult, with the server's form error
	 * when its body reads as one.
	 */
	suspend operator fun invoke(scope: CoroutineScope): RepositoryResult<UserTokenServer> =
		networkWrapper.safeCall<_, FormErrorServer> {
			repository.ssoDataSource.refreshToken(RefreshBody(refreshToken = refreshToken))
		}
}
