/*
 * Completes a login by saving the access token, its expiry and the refresh token from a successful
 * token response into the session store, then reporting the LOGIN auth action.
 */
package app.account3

import app.tracking.AuthAction
import com.ldf.tele7.network.model.account.UserTokenServer
import net.client.SuccessResult

class LoginCoroutine(private val repository: AccountViewModel) {
    suspend fun run(value: SuccessResult<UserTokenServer>) {
        with(repository) {
            val userToken = value.value
            authSessionStore.saveTokens(
                accessToken = userToken.accessToken,
                expiresIn = userToken.expiresIn,
                refreshToken = userToken.refreshToken
            )
            handleAuthAction(AuthAction.LOGIN)
        }
    }
}
