package app.account3

import kotlinx.coroutines.withContext
import net.client.RepositoryResult

/**
 * Credentials pass through unchanged; the request runs on defaultDispatcher.
 */
suspend fun SyncController.loginCall(login: String, password: String): RepositoryResult = networkWrapper.run { withContext(this.defaultDispatcher) { loginContinuation(this@loginCall, login, password) } }
