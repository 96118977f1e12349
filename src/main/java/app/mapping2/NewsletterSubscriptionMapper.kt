/*
 * Builds a domain newsletter from its server form, but takes the selected flag from the user's
 * opt-ins instead of the server's optIn field.
 */
package app.mapping2

import app.menu.Newsletters
import app.menu.User
import app.menu.UserNewsletter
import com.ldf.tele7.network.model.account.NewsletterServer

class NewsletterSubscriptionMapper : Function2<NewsletterServer,User?,Newsletters> {
    override fun invoke(newsletterServer:NewsletterServer,user:User?)=toSubscriptionDomain(newsletterServer,user)
    fun toSubscriptionDomain(newsletterServer:NewsletterServer,user:User?):Newsletters{
        val id=newsletterServer.id
        // The fifth argument is true only when the opt-in list holds this id; a null user or null
        // list gives false, and an entry that isn't a UserNewsletter throws on the cast.
        return Newsletters(id,newsletterServer.name,newsletterServer.description,
                newsletterServer.typology,
                // let's check if we find newsletter with this id inside user newsletters list
                user?.newslettersOptIn?.find{(it as UserNewsletter).newsletterId==newsletterServer.id}!=null,
                newsletterServer.priority)}}
