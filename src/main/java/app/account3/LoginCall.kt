/*
 * Runs the credential login on the network wrapper's default dispatcher and passes this controller
 * so the call can reach its SSO data source.
 */
package app.account3

import kotlinx.coroutines.withContext
import com.ldf.tele7.network.model.account.UserTokenServer
import net.client.RepositoryResult

suspend fun SyncController.loginCall(login: String, password: String): RepositoryResult<UserTokenServer> = networkWrapper.run { withContext(this.defaultDispatcher) { loginWithCredentialsCall(this@loginCall, login, password) } }
