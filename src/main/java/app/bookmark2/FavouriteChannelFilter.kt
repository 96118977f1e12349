/*
 * Reads the current favourite channel IDs once and keeps only those that match the ID of some
 * channel in the given list.
 */
package app.bookmark2

import com.ldf.tele7.domain.model.appconfig.Channel
import kotlinx.coroutines.flow.firstOrNull

/**
 * Keeps the selected favourite channel IDs that exist among the given channels.
 */
class FavouriteChannelFilter(
    val getSelectedFavouriteChannelIdsUseCase: GetSelectedFavouriteChannelIdsUseCase,
) : suspend (List<Channel>) -> List<String> {

    suspend fun filterFavouriteChannels(channels: List<Channel>): List<String> {
        // Only the first emission is read; an empty flow or a null first value returns an empty
        // list.
        val favouriteIds = getSelectedFavouriteChannelIdsUseCase().firstOrNull()
            ?: return emptyList()
        // Order and duplicates of the favourites are kept, e.g. favourites [b, a, z] with channels
        // a and b give [b, a].
        return favouriteIds
            .filter { id -> channels.firstOrNull { it.id == id } != null }
            .map { it }
    }

    override suspend fun invoke(channels: List<Channel>): List<String> =
        filterFavouriteChannels(channels)
}
