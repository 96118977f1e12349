/*
 * Converts one server broadcast into a domain broadcast, or returns null when a required field is
 * missing; the channel mapper drops those nulls.
 */
package app.tvgrid.mapper

import com.ldf.tele7.domain.model.tvgrid.TvGridBroadcast
import com.ldf.tele7.network.model.tvgrid.TvGridBroadcastServer

/**
 * Maps [TvGridBroadcastServer] into [TvGridBroadcast].
 */
class TvGridBroadcastMapper(
    private val tvGridProgramDomainMapper: TvGridProgramMapper
) : (TvGridBroadcastServer) -> TvGridBroadcast? {
    override fun invoke(tvGridBroadcastServer: TvGridBroadcastServer): TvGridBroadcast? {
        // Each ?: return null leaves invoke before the constructor runs, so a missing broadcastAt,
        // id or title drops the broadcast. Missing flags default to false, and the program mapper
        // runs only when program is present.
        return TvGridBroadcast(
            broadcastAt = tvGridBroadcastServer.broadcastAt ?: return null,
            broadcastEndAt = tvGridBroadcastServer.broadcastEndAt,
            duration = tvGridBroadcastServer.duration,
            id = tvGridBroadcastServer.id ?: return null,
            live = tvGridBroadcastServer.live ?: false,
            original = tvGridBroadcastServer.original ?: false,
            primeTime1 = tvGridBroadcastServer.primeTime1 ?: false,
            primeTime2 = tvGridBroadcastServer.primeTime2 ?: false,
            program = tvGridBroadcastServer.program?.let { tvGridProgramDomainMapper.map(it) },
            subtitle = tvGridBroadcastServer.subtitle,
            title = tvGridBroadcastServer.title ?: return null
        )
    }
}
