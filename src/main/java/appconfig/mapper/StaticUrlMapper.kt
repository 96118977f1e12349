/*
 * Converts a StaticUrlServer into a domain StaticUrl by copying its title and url.
 * StaticPagesMapper uses it for each page link.
 */
package appconfig.mapper

import com.ldf.tele7.domain.model.appconfig.StaticUrl
import com.ldf.tele7.network.model.appconfig.StaticUrlServer

class StaticUrlMapper : (StaticUrlServer) -> StaticUrl {
    override fun invoke(staticUrlServer: StaticUrlServer): StaticUrl {
        return StaticUrl(
            title = staticUrlServer.title,
            url = staticUrlServer.url
        )
    }
}
