/*
 * Computes how much of a now-playing broadcast's slot remains, as a whole percentage, and returns
 * null for any broadcast not flagged as playing; invoke only forwards to the private calculation.
 */
package app.tvgrid2

import com.ldf.tele7.domain.model.tvgrid.TvGridBroadcast
import java.util.Date

object BroadcastProgressUseCase : (TvGridBroadcast, Boolean) -> Int? {
    override operator fun invoke(
        tvGridBroadcast: TvGridBroadcast,
        isShowNowPlaying: Boolean
    ): Int? {
        return getProgressPercent(tvGridBroadcast, isShowNowPlaying)
    }

    /**
     * Returns the time left relative to the broadcast duration, in percent,
     * or null when the broadcast is not playing now.
     */
    private fun getProgressPercent(
        tvGridBroadcast: TvGridBroadcast,
        isShowNowPlaying: Boolean
    ): Int? {
        val broadcastAt = tvGridBroadcast.broadcastAt

        if (isShowNowPlaying) {
            val broadcastEndAt = tvGridBroadcast.broadcastEndAt?.time ?: 0L
            val broadcastDuration = broadcastEndAt - broadcastAt.time
            val timeLeft = broadcastEndAt - Date().time
            // Example: a 60-minute slot with 15 minutes left gives 100 * 15 / 60 = 25. A missing
            // end time becomes 0, which makes the duration negative, so 100 is returned.
            return if (broadcastDuration > 0L) {
                (100 * timeLeft / broadcastDuration).toInt()
            } else {
                100
            }
        }
        return null
    }
}
