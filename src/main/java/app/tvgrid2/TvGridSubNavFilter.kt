package app.tvgrid2

import app.settings.CurrentBroadcastFinder
import app.settings.FirstVisibleBroadcastFinder
import state.GenderAllFilter
import state.GenderFemaleFilter
import state.GenderMaleFilter
import state.GenderMixedFilter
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
        // Apart from GenderAllFilter, every selection yields at most one broadcast. A finder
        // returning null gives an empty list.
        return when (tvGridSubNav) {
            GenderAllFilter -> {
                // The input list is returned as is, not copied.
                tvGridBroadcasts
            }
            GenderMaleFilter -> {
                val firstPartBroadcast: TvGridBroadcast? = getFirstPartBroadcastUseCase.findFirstPartBroadcast(tvGridBroadcasts)
                listOfNotNull(firstPartBroadcast)
            }
            GenderFemaleFilter -> {
                // "Now" is always Paris time, whatever the device's zone, so the same broadcasts
                // give the same pick everywhere.
                val broadcast = getClosestBroadcastUseCase(tvGridBroadcasts, LocalDateTime.now(ZoneId.of("Europe/Paris")))
                listOfNotNull(broadcast)
            }
            GenderMixedFilter -> {
                val broadcast = getSecondPartBroadcastUseCase(tvGridBroadcasts)
                listOfNotNull(broadcast)
            }
        }
    }

    override fun invoke(tvGridSubNav: SubNavSelection, tvGridBroadcasts: List<TvGridBroadcast>): List<TvGridBroadcast> =
        filterBroadcastsBySubNav(tvGridSubNav, tvGridBroadcasts)

}
