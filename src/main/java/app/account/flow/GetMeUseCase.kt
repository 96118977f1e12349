/*
 * Returns the current session's user in domain form, or null without calling the mapper when the
 * API session holds no server user.
 */
package app.account.flow

import app.account3.SyncController
import app.mapping2.UserServerMapper
import app.menu.User

class GetMeUseCase(
    private val ssoRepository: SyncController,
    private val userDomainMapper: UserServerMapper
) : suspend () -> User? {
    override suspend fun invoke(): User? {
        return ssoRepository.apiSession.getUserServer()?.let { userServer ->
            userDomainMapper(userServer)
        }
    }
}
