/*
 * Decides whether a broadcast is on air at a given moment by comparing epoch milliseconds: the
 * start must be strictly before that moment and the end strictly after it.
 */
package app.settings

import com.ldf.tele7.domain.model.tvgrid.TvGridBroadcast
import utils.DateUtils
import java.time.LocalDateTime

class BroadcastOnAirChecker :
    Function2<TvGridBroadcast, LocalDateTime, Boolean> {
    override operator fun invoke(
        tvGridBroadcast: TvGridBroadcast,
        dateTime: LocalDateTime
    ): Boolean {
        val currentUtcTimeInMillis = DateUtils.toEpochMillis(dateTime)

        // A missing start becomes 0, which counts as already started.
        val utcBroadcastDateTimeInMillis = tvGridBroadcast.broadcastAt
            ?.toInstant()
            ?.toEpochMilli() ?: 0L

        return if (utcBroadcastDateTimeInMillis < currentUtcTimeInMillis) {
            // A missing end becomes 0, so the result is false.
            val utcBroadcastEndDateTimeInMillis = tvGridBroadcast.broadcastEndAt
                ?.toInstant()
                ?.toEpochMilli() ?: 0L
            utcBroadcastEndDateTimeInMillis > currentUtcTimeInMillis
        } else {
            false
        }
    }
}
