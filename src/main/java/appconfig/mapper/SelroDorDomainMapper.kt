/*
 * Converts a SelroDorServer into the domain SelroDor, copying its scalar fields and converting
 * each entry of channels through ChannelDomainMapper.
 */
package appconfig.mapper

import com.ldf.tele7.domain.model.appconfig.SelroDor
import com.ldf.tele7.network.model.appconfig.SelroDorServer

class SelroDorDomainMapper(
    private val channelDomainMapper: ChannelDomainMapper
) :
    (SelroDorServer) -> SelroDor {

    override fun invoke(input: SelroDorServer): SelroDor {
        return mapSelroDor(input)
    }

    fun mapSelroDor(selroDorServer: SelroDorServer): SelroDor {
        return SelroDor(
            priority = selroDorServer.priority,
            id = selroDorServer.id,
            logoUrl = selroDorServer.logoUrl,
            name = selroDorServer.name,
            channels = selroDorServer.channels.map {
                // Channels keep the server's order and count, with no sorting by priority or
                // filtering.
                channelDomainMapper.invoke(it)
            })
    }

}
