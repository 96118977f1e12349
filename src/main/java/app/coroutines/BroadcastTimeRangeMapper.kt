/*
 * Turns the broadcast chosen by BroadcastFinder into a start and end airing time, or returns null
 * when no broadcast is found.
 */
package app.coroutines

import detail.DetailProgram
import java.time.LocalDateTime

class BroadcastTimeRangeMapper(
    private val getBroadcastByIdAndFallBackOnNearestOrFirstUseCase: BroadcastFinder,
) : (DetailProgram, String?) -> Pair<LocalDateTime, LocalDateTime>? {

    fun toTimeRange(detailProgram: DetailProgram, programId: String?): Pair<LocalDateTime, LocalDateTime>? {
        val broadcast = getBroadcastByIdAndFallBackOnNearestOrFirstUseCase.findBroadcast(detailProgram, programId)
        return if (broadcast != null) {
            val duration = detailProgram.duration
            // The duration is taken in minutes: a broadcast airing at 20:00 with duration 90 gives
            // 20:00 to 21:30, while a null duration gives a range whose start equals its end.
            if (duration != null) {
                broadcast.airingDate to broadcast.airingDate.plusMinutes(duration.toLong())
            } else {
                broadcast.airingDate to broadcast.airingDate
            }
        } else null
    }

    override fun invoke(detailProgram: DetailProgram, programId: String?): Pair<LocalDateTime, LocalDateTime>? =
        toTimeRange(detailProgram, programId)
}
