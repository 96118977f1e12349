/*
 * Reduces a broadcast list to what the chosen sub-navigation tab should show: the whole list, the
 * first prime-time part, the broadcast airing now, or the broadcast picked by the second-part
 * finder. Each tab is routed to one collaborator. Every result is wrapped as a list, so callers
 * always receive the same type whichever tab is selected.
 */
package app.tvgrid2

import app.settings.CurrentBroadcastFinder
import app.settings.FirstVisibleBroadcastFinder
import state.SubNavAll
import state.SubNavNow
import state.SubNavFirstPart
import state.SubNavSecondPart
import state.SubNavSelection
import com.ldf.tele7.domain.model.tvgrid.TvGridBroadcast
import java.time.LocalDateTime
import java.time.ZoneId

class TvGridSubNavFilter(
    private val getClosestBroadcastUseCase: CurrentBroadcastFinder,
    private val getFirstPartBroadcastUseCase: GetFirstPartBroadcastUseCase,
    private val getSecondPartBroadcastUseCase: FirstVisibleBroadcastFinder
) : (SubNavSelection, List<TvGridBroadcast>) -> List<TvGridBroadcast> {


    fun filterBroadcastsBySubNav(tvGridSubNav: SubNavSelection, tvGridBroadcasts: List<TvGridBroadcast>): List<TvGridBroadcast> {
        // Apart from SubNavAll, every selection yields at most one broadcast. A finder
        // returning null gives an empty list.
        return when (tvGridSubNav) {
            SubNavAll -> {
                tvGridBroadcasts
            }
            SubNavFirstPart -> {
                val firstPartBroadcast: TvGridBroadcast? = getFirstPartBroadcastUseCase.findFirstPartBroadcast(tvGridBroadcasts)
                listOfNotNull(firstPartBroadcast)
            }
            SubNavNow -> {
                // The current time is taken in the Paris zone, so "now" does not depend on the
                // device time zone.
                val broadcast = getClosestBroadcastUseCase(tvGridBroadcasts, LocalDateTime.now(ZoneId.of("Europe/Paris")))
                listOfNotNull(broadcast)
            }
            SubNavSecondPart -> {
                val broadcast = getSecondPartBroadcastUseCase(tvGridBroadcasts)
                listOfNotNull(broadcast)
            }
        }
    }

    override fun invoke(tvGridSubNav: SubNavSelection, tvGridBroadcasts: List<TvGridBroadcast>): List<TvGridBroadcast> =
        filterBroadcastsBySubNav(tvGridSubNav, tvGridBroadcasts)

}
