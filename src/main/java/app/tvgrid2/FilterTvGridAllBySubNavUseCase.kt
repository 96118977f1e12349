package app.tvgrid2

import com.ldf.tele7.domain.model.tvgrid.TvGridAll
import com.ldf.tele7.domain.model.tvgrid.TvGridChannel
import state.SubNavSelection

class FilterTvGridAllBySubNavUseCase(
    private val getBroadcastForTvGridSubNavUseCase: TvGridSubNavFilter
) : (TvGridAll, SubNavSelection) -> List<TvGridChannel> {

    override operator fun invoke(tvGridAll: TvGridAll, selectedTvGridSubNav: SubNavSelection): List<TvGridChannel> {
        // Filter channels that have current broadcast section category
        val filteredChannelList = tvGridAll.channels.mapNotNull { channel ->
            val filteredBroadcasts = getBroadcastForTvGridSubNavUseCase(selectedTvGridSubNav, channel.broadcasts)

            // Channels with no matching broadcast are dropped rather than kept empty.
            if (filteredBroadcasts.isNotEmpty()) {
                // Create a new TvGridChannel with filtered broadcasts for this page
                channel.withBroadcasts(filteredBroadcasts)
            } else null
        }

        // Repeated channel ids keep the first occurrence; the order is otherwise preserved.
        return filteredChannelList.distinctBy { it.id }
    }
}
