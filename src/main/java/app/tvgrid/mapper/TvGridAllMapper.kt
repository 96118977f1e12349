/*
 * Turns a network TV grid response into the domain grid: each channel goes through the channel
 * mapper, while id and totalPages pass through unchanged.
 */
package app.tvgrid.mapper

import com.ldf.tele7.domain.model.tvgrid.TvGridAll
import com.ldf.tele7.network.model.tvgrid.TvGridAllServer

class TvGridAllMapper(
    private val tvGridChannelDomainMapper: TvGridChannelMapper
) : (TvGridAllServer) -> TvGridAll {
    override fun invoke(tvGridAllServer: TvGridAllServer): TvGridAll {
        return TvGridAll(
            channels = tvGridAllServer.channels.map { tvGridChannelDomainMapper(it) },
            id = tvGridAllServer.id,
            totalPages = tvGridAllServer.totalPages
        )
    }
}
