/*
 * Keeps only the grid channels whose id is among the user's selected favourite channel ids, and
 * returns a copy of the grid with those channels in their original order.
 */
package app.tvgrid2

import app.bookmark2.GetSelectedFavouriteChannelIdsUseCase
import com.ldf.tele7.domain.model.tvgrid.TvGridAll
import com.ldf.tele7.domain.model.tvgrid.TvGridChannel
import kotlinx.coroutines.flow.first

class FavouriteChannelFilter(
    private val getSelectedFavouriteChannelIdsUseCase: GetSelectedFavouriteChannelIdsUseCase
) : suspend (TvGridAll) -> TvGridAll {

    suspend fun filterFavouriteChannels(tvGridAll: TvGridAll): TvGridAll {

        // The favourite ids are fetched again for every channel, taking the first value the flow
        // emits; each call suspends until that value arrives.
        val filteredChannels = tvGridAll.channels.filter { channel ->
            getSelectedFavouriteChannelIdsUseCase()
                .first()
                .contains(channel.id)
        }

        val filteredTvGridAll: TvGridAll = tvGridAll.copy(channels = filteredChannels)

        return filteredTvGridAll

    }

    override suspend fun invoke(tvGridAll: TvGridAll): TvGridAll = filterFavouriteChannels(tvGridAll)

}
