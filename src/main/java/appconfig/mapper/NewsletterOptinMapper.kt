/*
 * Converts a NewsletterOptinServer into a domain NewsletterOptin by copying its id and label. The
 * mapper holds no state, so one instance can be reused.
 */
package appconfig.mapper

import com.ldf.tele7.domain.model.appconfig.NewsletterOptin
import com.ldf.tele7.network.model.appconfig.NewsletterOptinServer

class NewsletterOptinMapper : (NewsletterOptinServer) -> NewsletterOptin {
    override fun invoke(newsletterOptinServer: NewsletterOptinServer): NewsletterOptin {
        return NewsletterOptin(
            id = newsletterOptinServer.id,
            label = newsletterOptinServer.label
        )
    }
}
