/*
 * Copies a server channel into the domain Channel field for field, covering its identifiers, name
 * and four logo variants, with no transformation.
 */
package appconfig.mapper

import com.ldf.tele7.domain.model.appconfig.Channel
import com.ldf.tele7.network.model.appconfig.ChannelServer

class ChannelDomainMapper :
    (ChannelServer) -> Channel {

    override fun invoke(channelServer: ChannelServer): Channel {
        return Channel(
            canal = channelServer.canal,
            id = channelServer.id,
            logoBlackHD = channelServer.logoBlackHD,
            logoBlackSTD = channelServer.logoBlackSTD,
            logoHD = channelServer.logoHD,
            logoSTD = channelServer.logoSTD,
            name = channelServer.name
        )
    }
}
