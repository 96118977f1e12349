package appconfig.mapper

import com.ldf.tele7.domain.model.appconfig.Channel
import com.ldf.tele7.network.model.appconfig.ChannelServer

class ChannelDomainMapper :
    (ChannelServer) -> Channel {

    /**
     * Copies the channel as is, and all four logo variants stay separate fields.
     */
    override fun invoke(channelServer: ChannelServer): Channel {
        return Channel(
            channelNumber = channelServer.channelNumber,
            id = channelServer.id,
            logoBlackHd = channelServer.logoBlackHd,
            logoBlackStd = channelServer.logoBlackStd,
            logoHd = channelServer.logoHd,
            logoStd = channelServer.logoStd,
            name = channelServer.name
        )
    }
}
