package app.account3

import net.client.safeCall
import app.menu.EditUserForm
import com.ldf.tele7.network.model.account.FormErrorServer
import com.ldf.tele7.network.model.account.UserServer
import com.ldf.tele7.network.model.account.post.NewsletterSubscriptionsServer
import com.ldf.tele7.network.model.account.post.NewsletterUnsubscriptionsServer
import com.ldf.tele7.network.model.account.post.UpdateUserBody
import com.ldf.tele7.network.model.account.post.UpdateUserCrm
import net.client.NetworkDependencies
import net.client.RepositoryResult

/**
 * Builds an UpdateUserBody from the form, sends it, and maps the response to SuccessResult or
 * ErrorResult; every Throwable becomes an ErrorResult.
 */
class UpdateUserCoroutine(
    val networkWrapper: NetworkDependencies,
    val controller: SyncController,
    val form: EditUserForm
) {
    suspend operator fun invoke(): RepositoryResult<UserServer> = networkWrapper.safeCall<_, FormErrorServer> {
        // A null list is passed on as null, not as an empty list; an empty list stays empty.
        // Only id and typology are copied from each subscription, only the id from each
        // unsubscription.
        val subscriptions = form.newslettersSubscriptions?.map { NewsletterSubscriptionsServer(it.id, it.typology) }
        val unsubscriptions = form.newslettersUnsubscriptions?.map { NewsletterUnsubscriptionsServer(it.id) }
        // Arguments are positional, so this order must match UpdateUserCrm's parameter order.
        val crm = UpdateUserCrm(
            form.firstName, form.lastName, form.birthdate, form.gender, form.phoneNumber, form.zipCode, form.country,
            subscriptions, unsubscriptions
        )
        controller.ssoDataSource.updateUser(UpdateUserBody(crm))
    }
}
