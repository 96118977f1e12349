/*
 * Converts a ReplayServer into a domain Replay, copying every field unchanged except the channel
 * list.
 */
package appconfig.mapper

import com.ldf.tele7.domain.model.appconfig.Replay
import com.ldf.tele7.network.model.appconfig.ReplayServer

class ReplayMapper : (ReplayServer) -> Replay {
    override fun invoke(replayServer: ReplayServer): Replay {
        // A null channel list from the server becomes an empty list, so the Replay built here
        // always gets a non-null channels value.
        val channelList = replayServer.channels.orEmpty()

        return Replay(
            channels = channelList,
            id = replayServer.id,
            logoUrl = replayServer.logoUrl,
            name = replayServer.name,
            platformUrl = replayServer.platformUrl,
            type = replayServer.type,
            nameT7 = replayServer.nameT7,
            typeT7 = replayServer.typeT7,
            urlT7 = replayServer.urlT7
        )
    }
}
