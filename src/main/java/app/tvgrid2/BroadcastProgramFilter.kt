/*
 * Reduces a TV grid to the broadcasts that carry program data, exposed as a function object whose
 * invoke delegates to the single filtering method. Channels keep their original order. The result
 * is a copy of the grid carrying a newly built channel list.
 */
package app.tvgrid2

import com.ldf.tele7.domain.model.tvgrid.TvGridAll
import com.ldf.tele7.domain.model.tvgrid.TvGridBroadcast
import com.ldf.tele7.domain.model.tvgrid.TvGridChannel

object BroadcastProgramFilter : (TvGridAll) -> TvGridAll {

    /**
     * Keeps only the broadcasts whose program has a les7 value; channels left empty are dropped.
     */
    fun keepBroadcastsWithProgram(tvGridAll: TvGridAll): TvGridAll {

        val newTvGridChannels: MutableList<TvGridChannel> = mutableListOf()
            tvGridAll.channels.forEach { channel ->
                        val newBroadcasts: MutableList<TvGridBroadcast> =
                            mutableListOf<TvGridBroadcast>()
                        // A broadcast whose program is null also counts as lacking les7, because
                        // the safe call yields null, so it is dropped too.
                        channel.broadcasts.stream()
                            .filter { broadcast ->
                                broadcast.program?.les7 != null
                            }
                            .forEach { broadcast -> newBroadcasts.add(broadcast) }

                        // Example: a channel with three broadcasts, none of which has les7,
                        // produces no entry at all rather than a channel with an empty broadcast
                        // list.
                        if (newBroadcasts.isNotEmpty()) {
                            val newChannel: TvGridChannel =
                                channel.withBroadcasts(newBroadcasts)
                            newTvGridChannels.add(newChannel)
                        }

            }

        return tvGridAll.copy(channels = newTvGridChannels)

    }

    override fun invoke(tvGridAll: TvGridAll): TvGridAll = keepBroadcastsWithProgram(tvGridAll)

}
