/*
 * Maps a server channel to a domain channel by mapping each broadcast and keeping the other fields
 * as received.
 */
package app.tvgrid.mapper

import com.ldf.tele7.domain.model.tvgrid.TvGridChannel
import com.ldf.tele7.network.model.tvgrid.TvGridChannelServer

class TvGridChannelMapper(
    private val tvGridBroadcastDomainMapper: TvGridBroadcastMapper
) : (TvGridChannelServer) -> TvGridChannel {
    override fun invoke(tvGridChannelServer: TvGridChannelServer): TvGridChannel {
        // mapNotNull drops the broadcasts the broadcast mapper rejects, so three server broadcasts
        // with one missing title give two.
        return TvGridChannel(
            broadcasts = tvGridChannelServer.broadcasts.mapNotNull { tvGridBroadcastDomainMapper(it) },
            canal = tvGridChannelServer.canal,
            id = tvGridChannelServer.id,
            logoSTD = tvGridChannelServer.logoSTD,
            name = tvGridChannelServer.name
        )
    }
}
