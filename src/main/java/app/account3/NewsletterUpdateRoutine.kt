package app.account3

import com.ldf.tele7.network.model.account.FormErrorServer
import com.ldf.tele7.network.model.account.post.NewsletterSubscriptionsServer
import com.ldf.tele7.network.model.account.post.RegisterBody
import com.ldf.tele7.network.model.account.post.UpdateUserCrm
import kotlinx.coroutines.withContext
import net.client.RepositoryResult

/**
 * Newsletter choices are sent through registerUser, together with email and password.
 */
suspend fun AccountViewModel.newsletterUpdateRoutine(
    email: String,
    password: String,
    newsletters: List<Number>
): RepositoryResult = withContext(networkDependencies.defaultDispatcher) {
    networkDependencies.withApiError<FormErrorServer> {
        // toInt truncates each Number, so 2.9 becomes 2. An empty list sends no subscriptions.
        accountRepository.registerUser(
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
