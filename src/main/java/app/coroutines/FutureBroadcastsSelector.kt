/*
 * Returns a program's non-null broadcasts that air after the current time, ordered by
 * SortComparator(15).
 */
package app.coroutines

import app.detail.mapper.SortComparator
import detail.DetailProgram
import detail.DetailProgramBroadcast
import java.time.LocalDateTime

class FutureBroadcastsSelector : (DetailProgram) -> List<DetailProgramBroadcast> {

    fun selectFutureBroadcasts(detailProgram: DetailProgram): List<DetailProgramBroadcast> {
        // isAfter is strict, so a broadcast airing exactly now is left out.
        return detailProgram.broadcastList.filterNotNull()
            .filter { it.airingDate.isAfter(LocalDateTime.now()) }
            .sortedWith(SortComparator(15))
    }

    override fun invoke(detailProgram: DetailProgram): List<DetailProgramBroadcast> =
        selectFutureBroadcasts(detailProgram)
}
