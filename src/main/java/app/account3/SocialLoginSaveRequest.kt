package app.account3

import app.tracking.AuthAction
import com.ldf.tele7.network.model.account.UserTokenServer
import net.client.RepositoryResult
import net.client.SuccessResult

/**
 * Keeps the tokens of a social sign-in, then syncs the user as a social login. action replaces
 * that tracked action when given.
 */
class SocialLoginSaveRequest(
    private val repository: SyncController,
    private val action: AuthAction?,
) : suspend (RepositoryResult<UserTokenServer>) -> Unit {
    override suspend fun invoke(result: RepositoryResult<UserTokenServer>) {
        if (result !is SuccessResult) return
        // result.value must be a UserTokenServer; the tokens are saved before the sync starts.
        val tokens: UserTokenServer = result.value
        repository.apiSession.saveTokens(tokens.accessToken, tokens.expiresIn, tokens.refreshToken)
        repository.handleSyncRequest(action ?: AuthAction.LOGIN_SOCIAL)
    }
}
