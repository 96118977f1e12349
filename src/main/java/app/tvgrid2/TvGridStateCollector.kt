/*
 * Turns each last offline fetch time into fetch states on the downstream flow. With no stored
 * time, it emits the remote state and then the result of a full fetch. Otherwise it compares
 * today's date with the stored time.
 */
package app.tvgrid2

import util.date.DateUtils
import app.fetchstate.Failure
import app.fetchstate.Success
import kotlinx.coroutines.flow.FlowCollector
import java.time.LocalDateTime

class TvGridStateCollector(
    private val downstream: FlowCollector<Any>,
    private val useCase: GetTvGridAllUseCase
) : FlowCollector<LocalDateTime?> {
    override suspend fun emit(value: LocalDateTime?) {
        when (value) {
            null -> {
                downstream.emit(useCase.fetchRemoteTvGridState())
                downstream.emit(useCase.fetchTvGridAll())
            }
            else -> {
                // Only the current time is normalized.
                val nowDateVal: LocalDateTime = DateUtils.getCurrentZonedLocaleDateTime()
                val isSameDay = useCase.isSameDayUseCase(
                    DateUtils.truncateToDay(nowDateVal),
                    value
                )
                // On the same day, only the grid already stored on the device is restored, and two
                // states are emitted. On any other day, fetchTvGridAll runs the remote step,
                // reloads the offline grid and emits one state.
                if (isSameDay) {
                    downstream.emit(useCase.fetchRemoteTvGridState())
                    // Same day: restore the grid stored on the device
                    val restoredState = if (useCase.setLocallyStoredTvGridAllInCacheUseCase(null)) Success else null
                    downstream.emit(restoredState ?: Failure)
                } else {
                    downstream.emit(useCase.fetchTvGridAll())
                }
            }
        }
    }
}
