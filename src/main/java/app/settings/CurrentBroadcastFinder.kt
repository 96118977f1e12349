/*
 * Returns the first broadcast, in list order, that the on-air checker accepts for the given time.
 * When several broadcasts qualify, the list order decides which one is returned. An empty list or
 * no match gives null.
 */
package app.settings

import com.ldf.tele7.domain.model.tvgrid.TvGridBroadcast
import java.time.LocalDateTime

class CurrentBroadcastFinder(
    private val isCurrentBroadcastUseCase: BroadcastOnAirChecker
) : (List<TvGridBroadcast>, LocalDateTime) -> TvGridBroadcast? {

    override fun invoke(
        tvGridBroadcasts: List<TvGridBroadcast>,
        date: LocalDateTime
    ): TvGridBroadcast? {
        if (tvGridBroadcasts.isEmpty()) {
            return null
        }
        return tvGridBroadcasts.firstOrNull { broadcast ->
            isCurrentBroadcastUseCase(broadcast, date)
        }
    }
}
