/*
 * Casts a successful result to UserTokenServer and stores its access token, expiry and refresh
 * token in the API session. It then hands AuthAction.LOGIN to the repository's sync handler.
 */
package app.account3

import com.ldf.tele7.network.model.account.UserTokenServer
import net.client.SuccessResult
import app.tracking.AuthAction

class TokenLoginAction(private val repository: SyncController) {
	suspend operator fun invoke(result: SuccessResult<*>) {
		val userTokenServer = result.value as UserTokenServer
		val accessToken = userTokenServer.accessToken
		val refreshToken = userTokenServer.refreshToken
		val expiresIn = userTokenServer.expiresIn

		repository.apiSession.saveTokens(accessToken, expiresIn, refreshToken)
		repository.handleSyncRequest(AuthAction.LOGIN)
	}
}
