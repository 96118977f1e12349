/*
 * Runs on networkWrapper's defaultDispatcher and hands the registerUser call to safeCall, which is
 * given FormErrorServer as its error type.
 */
package app.account3

import net.client.safeCall
import com.ldf.tele7.network.model.account.FormErrorServer
import com.ldf.tele7.network.model.account.post.NewsletterSubscriptionsServer
import com.ldf.tele7.network.model.account.post.RegisterBody
import com.ldf.tele7.network.model.account.post.UpdateUserCrm
import com.ldf.tele7.network.model.account.UserTokenServer
import kotlinx.coroutines.withContext
import net.client.RepositoryResult

/**
 * Registers the user through registerUser, with email, password and the newsletter choices.
 */
suspend fun SyncController.registerWithNewsletters(
    email: String,
    password: String,
    newsletters: List<Number>
): RepositoryResult<UserTokenServer> = withContext(networkWrapper.defaultDispatcher) {
    networkWrapper.safeCall<_, FormErrorServer> {
        // Each newsletter Number is converted with toInt, so a fractional value is truncated (3.7
        // becomes 3). Each one becomes its own NewsletterSubscriptionsServer in the body's CRM
        // part.
        ssoDataSource.registerUser(
            RegisterBody(
                email = email,
                password = password,
                crm = UpdateUserCrm(
                    newslettersSubscriptions = newsletters.map { NewsletterSubscriptionsServer(it.toInt()) }
                )
            )
        )
    }
}
