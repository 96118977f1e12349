/*
 * Runs ResetPasswordCoroutine for the email on the network setup's default dispatcher through
 * withContext and returns its RepositoryResult unchanged.
 */
package app.account3

import kotlinx.coroutines.withContext
import net.client.RepositoryResult

class ResetPasswordLauncher(
    val controller: SyncController,
    val email: String,
) : suspend () -> RepositoryResult<Unit> {
    override suspend fun invoke(): RepositoryResult<Unit> =
        withContext(controller.networkWrapper.defaultDispatcher) {
            ResetPasswordCoroutine(controller.networkWrapper, controller, email)()
        }
}
