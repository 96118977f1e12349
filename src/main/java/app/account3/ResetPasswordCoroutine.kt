/*
 * Posts a password-reset request for the email through the controller's SSO data source, wrapped
 * in safeCall with FormErrorServer as its error type, which yields a RepositoryResult.
 */
package app.account3

import net.client.safeCall
import com.ldf.tele7.network.model.account.FormErrorServer
import com.ldf.tele7.network.model.account.post.ResetPasswordBody
import net.client.NetworkDependencies
import net.client.RepositoryResult

class ResetPasswordCoroutine(
    val networkWrapper: NetworkDependencies,
    val controller: SyncController,
    val email: String
) {
    suspend operator fun invoke(): RepositoryResult<Unit> = networkWrapper.safeCall<_, FormErrorServer> {
        controller.ssoDataSource.resetPassword(ResetPasswordBody(email))
    }
}
