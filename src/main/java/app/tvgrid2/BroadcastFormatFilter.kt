/*
 * Narrows a TV grid to the broadcasts whose program format matches one of a list of format ids,
 * compared ignoring case. Each channel's broadcasts are filtered on their own. Channels with no
 * match are dropped, and a copy of the grid holding only the remaining channels is returned.
 * invoke only delegates, so the object can be passed wherever a function is expected.
 */
package app.tvgrid2

import com.ldf.tele7.domain.model.tvgrid.TvGridAll
import com.ldf.tele7.domain.model.tvgrid.TvGridBroadcast
import com.ldf.tele7.domain.model.tvgrid.TvGridChannel

object BroadcastFormatFilter : (TvGridAll, List<String>) -> TvGridAll {

    fun filterByFormatIds(
        tvGridAll: TvGridAll,
        formatIds: List<String>
    ): TvGridAll {

        // An empty id list means no filtering at all, and the grid comes back unchanged.
        if (formatIds.isEmpty()) return tvGridAll

        val newChannels: MutableList<TvGridChannel> = mutableListOf()
        // A broadcast with no program or no format never matches, because a case-insensitive
        // equals against null is false.
        tvGridAll.channels.forEach { channel ->
                      val filteredBroadcasts: List<TvGridBroadcast> = channel.broadcasts.filter { item ->
                        formatIds.any { format ->
                            format.equals(item.program?.format, true)
                        }
                    }
                    if (filteredBroadcasts.isNotEmpty()) {
                        val filteredChannel: TvGridChannel = channel.withBroadcasts(filteredBroadcasts)
                        newChannels.add(filteredChannel)
                    }
        }

        return tvGridAll.copy(channels = newChannels)
    }

    override fun invoke(tvGridAll: TvGridAll, formatIds: List<String>): TvGridAll =
        filterByFormatIds(tvGridAll, formatIds)

}
