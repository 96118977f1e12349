/*
 * Requests an SSO token with the client-credentials grant, run through safeCall so failures return
 * as a result.
 */
package app.account3

import net.client.safeCall
import com.ldf.tele7.network.model.account.post.AuthenticateBody
import kotlinx.coroutines.CoroutineScope
import net.client.NetworkDependencies

class Authenticate(private val networkWrapper: NetworkDependencies, private val controller: SyncController) {

    /**
     * As a CoroutineScope extension, it can only be invoked with a scope as receiver.
     */
    suspend operator fun CoroutineScope.invoke() =
        networkWrapper.safeCall<_, Unit> {
            controller.ssoDataSource.authenticate(
                body = AuthenticateBody(
                    grantType = "client_credentials",
                    clientId = "YOUR_CLIENT_ID",
                    clientSecret = "YOUR_CLIENT_SECRET"
                )
            )
        }

}
