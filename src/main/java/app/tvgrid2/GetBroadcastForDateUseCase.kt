/*
 * Chooses which broadcast in a day's list should be selected for a requested date. When the date
 * is today, the injected finder picks the nearest broadcast. For a later day, the first-part
 * lookup is used. An earlier day yields null.
 */
package app.tvgrid2

import app.settings.CurrentBroadcastFinder
import app.settings.DateTimeAfterComparator
import app.settings.SameDayChecker
import util.date.DateUtils
import com.ldf.tele7.domain.model.tvgrid.TvGridBroadcast
import java.time.LocalDateTime

class GetBroadcastForDateUseCase(
    private val getClosestBroadcastUseCase: CurrentBroadcastFinder,
    private val getFirstPartBroadcastUseCase: GetFirstPartBroadcastUseCase,
    private val isSameDayUseCase: SameDayChecker,
    private val isFutureDayUseCase: DateTimeAfterComparator
) : (LocalDateTime, List<TvGridBroadcast>) -> TvGridBroadcast? {

    override operator fun invoke(
        date: LocalDateTime,
        tvGridBroadcasts: List<TvGridBroadcast>
    ): TvGridBroadcast? {
        return selectBroadcast(date, tvGridBroadcasts)
    }

    private fun selectBroadcast(date: LocalDateTime, tvGridBroadcasts: List<TvGridBroadcast>): TvGridBroadcast? {
        val now = DateUtils.getCurrentZonedLocaleDateTime()

        // The branches are checked in order, so today is matched before the future-date
        // comparison; that comparison reads the current time again rather than reusing now.
        return when {
            // Case 1: Today's date: return the nearest broadcast
            isSameDayUseCase(now, date) -> {
                getClosestBroadcastUseCase(tvGridBroadcasts, date)
            }

            // Case 2: Future date: return the first part broadcast
            isFutureDayUseCase(DateUtils.getCurrentZonedLocaleDateTime(), date) -> {
                getFirstPartBroadcastUseCase.findFirstPartBroadcast(tvGridBroadcasts)
            }

            // Case 3: Past date: select none
            else -> null
        }
    }
}
