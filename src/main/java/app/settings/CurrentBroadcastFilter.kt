/*
 * Checks whether a broadcast is on air right now by passing the current zoned local date-time from
 * DateUtils to BroadcastOnAirChecker.
 */
package app.settings

import com.ldf.tele7.domain.model.tvgrid.TvGridBroadcast
import utils.DateUtils

class CurrentBroadcastFilter(
    private val isCurrentBroadcastUseCase: BroadcastOnAirChecker,
) : Function1<TvGridBroadcast, Boolean> {
    override operator fun invoke(tvGridBroadcast: TvGridBroadcast): Boolean {
        val currentTime = DateUtils.getCurrentZonedLocaleDateTime()
        return isCurrentBroadcastUseCase(tvGridBroadcast, currentTime)
    }
}
