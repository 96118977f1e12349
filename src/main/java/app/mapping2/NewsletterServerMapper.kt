/*
 * Copies every field of a server newsletter, its own optIn flag included, straight into a domain
 * Newsletters value, with no lookup against any user's subscriptions.
 */
package app.mapping2

import app.menu.Newsletters
import com.ldf.tele7.network.model.account.NewsletterServer

class NewsletterServerMapper:(NewsletterServer)->Newsletters{
    override fun invoke(newsletterServer:NewsletterServer)=
        Newsletters(newsletterServer.id,newsletterServer.name,newsletterServer.description,
                newsletterServer.typology,newsletterServer.optIn,newsletterServer.priority)}
