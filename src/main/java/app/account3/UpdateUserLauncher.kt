/*
 * Runs UpdateUserCoroutine for the form on the network setup's default dispatcher through
 * withContext, suspending the caller until the update's RepositoryResult comes back unchanged.
 */
package app.account3

import app.menu.EditUserForm
import com.ldf.tele7.network.model.account.UserServer
import kotlinx.coroutines.withContext
import net.client.RepositoryResult

class UpdateUserLauncher(
    val controller: SyncController,
    val form: EditUserForm,
) : suspend () -> RepositoryResult<UserServer> {
    override suspend fun invoke(): RepositoryResult<UserServer> =
        withContext(controller.networkWrapper.defaultDispatcher) {
            UpdateUserCoroutine(controller.networkWrapper, controller, form)()
        }
}
