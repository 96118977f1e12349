package app.account3

import android.util.Log
import com.ldf.tele7.network.model.account.FormErrorServer
import com.ldf.tele7.network.model.account.post.NewsletterSubscriptionsServer
import com.ldf.tele7.network.model.account.post.NewsletterUnsubscriptionsServer
import com.ldf.tele7.network.model.account.post.UpdateUserBody
import com.ldf.tele7.network.model.account.post.UpdateUserCrm
import app.menu.EditUserForm
import java.io.IOException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import net.client.ErrorResult
import net.client.NetworkDependencies
import net.client.SuccessResult
import tc.c_2

/**
 * Builds an UpdateUserBody from the form, sends it, and maps the response to SuccessResult or
 * ErrorResult; every Throwable becomes an ErrorResult.
 */
class UpdateUserCoroutine(
    val networkWrapper: NetworkDependencies,
    completion: c_2<*>?,
    val controller: SyncController,
    val form: EditUserForm
) : vc.i_2(2, completion), Cc.o_2 {
    var label: Int = 0

    override fun create(value: Any?, completion: c_2<*>): c_2<*> {
        return UpdateUserCoroutine(networkWrapper, completion, controller, form)
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value, completion as c_2<*>) as UpdateUserCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val form = this.form
        val suspended = COROUTINE_SUSPENDED
        val state = label
        var value = result
        // Only labels 0 and 1 exist.
        if (state != 0 && state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        if (state == 0) {
            app.ui.common.H_2.G(value)
        }
        try {
            if (state == 1) {
                app.ui.common.H_2.G(value)
            } else {
                val api = controller.authApi
                val firstname = form.firstName
                val lastname = form.lastName
                val birthdate = form.birthdate
                val gender = form.gender
                val phone = form.phoneNumber
                val postalcode = form.zipCode
                val country = form.country
                val newslettersSubscriptions = form.newslettersSubscriptions
                // A null list is passed on as null, not as an empty list; an empty list stays
                // empty.
                val subscriptions: ArrayList<NewsletterSubscriptionsServer>?
                if (newslettersSubscriptions != null) {
                    subscriptions = ArrayList(pc.q_2.T(newslettersSubscriptions, 10))
                    for (subscription in newslettersSubscriptions) {
                        // Only id and typology are copied from each subscription.
                        subscriptions.add(NewsletterSubscriptionsServer(subscription.id, subscription.typology))
                    }
                } else {
                    subscriptions = null
                }
                val newslettersUnsubscriptions = form.newslettersUnsubscriptions
                val unsubscriptions: ArrayList<NewsletterUnsubscriptionsServer>?
                if (newslettersUnsubscriptions != null) {
                    unsubscriptions = ArrayList(pc.q_2.T(newslettersUnsubscriptions, 10))
                    for (unsubscription in newslettersUnsubscriptions) {
                        // Only the id is copied from each unsubscription.
                        unsubscriptions.add(NewsletterUnsubscriptionsServer(unsubscription.id))
                    }
                } else {
                    unsubscriptions = null
                }
                // Arguments are positional, so this order must match UpdateUserCrm's parameter
                // order.
                val crm = UpdateUserCrm(
                    firstname, lastname, birthdate, gender, phone, postalcode, country,
                    subscriptions, unsubscriptions
                )
                val updateUserBody = UpdateUserBody(crm)
                // Set before the call so a resume takes the state 1 branch with the response as
                // result.
                label = 1
                value = api.updateUser(updateUserBody, this)
                if (value == suspended) {
                    return suspended
                }
            }
            val httpResponse = value as xe.P_2<*>
            val body = httpResponse.b
            val response = httpResponse.a
            // Success needs both a successful status and a non-null body.
            if (response.isSuccessful && body != null) {
                return SuccessResult(body, response.code())
            }
            val code = response.code()
            val message = response.message()
            val adapter = networkWrapper.parser.a(FormErrorServer::class.java)
            val responseBody = httpResponse.c
            val jsonBody = if (responseBody != null) responseBody.string() else null
            // An unparsable error body is logged only when the flag is set and gives null details.
            val fromJson: Any? = if (jsonBody != null) {
                try {
                    adapter.b(jsonBody)
                } catch (parseError: Sb.t) {
                    val parseMessage = parseError.message
                    if (parseMessage != null && T4.a_2.a.a) {
                        Log.e("--NetworkWrapper--", parseMessage)
                    }
                    null
                }
            } else {
                null
            }
            return ErrorResult(code, message, fromJson)
        } catch (e: Throwable) {
            // Form building, request and parse failures all end here, mapped to one of three error
            // codes.
            m3.a_2.s(4, NetworkDependencies::class.java.simpleName, e)
            val outcome = if (e is IOException) {
                ErrorResult(5, "Une erreur I/O est apparue", null)
            } else if (e is xe.o_2) {
                ErrorResult(4, e.b, e.a)
            } else {
                ErrorResult(7, null, null)
            }
            return outcome
        }
    }
}
