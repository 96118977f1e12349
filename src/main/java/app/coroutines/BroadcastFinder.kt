/*
 * Picks the broadcast to show for a program: the one whose id matches the given id, otherwise the
 * earliest upcoming broadcast, or null when neither exists.
 */
package app.coroutines

import util.date.DateUtils
import detail.DetailProgram
import detail.DetailProgramBroadcast

class BroadcastFinder(
    private val getBroadcastListPresentAndFutureUseCase: FutureBroadcastsSelector,
) : (DetailProgram, String?) -> DetailProgramBroadcast? {

    fun findBroadcast(detailProgram: DetailProgram, programId: String?): DetailProgramBroadcast? {
        // A null id skips the lookup, and null entries in broadcastList never match.
        programId?.let { id ->
            detailProgram.broadcastList.firstOrNull { it?.id == id }?.let {
                return it
            }
        }
        val futureBroadcasts = getBroadcastListPresentAndFutureUseCase.selectFutureBroadcasts(detailProgram)
        // Fall back on the earliest upcoming broadcast
        return futureBroadcasts.minByOrNull { DateUtils.toEpochMillis(it.airingDate) }
    }

    override fun invoke(detailProgram: DetailProgram, programId: String?): DetailProgramBroadcast? =
        findBroadcast(detailProgram, programId)
}
