package app.tvgrid2

import app.date.DateUtils
import app.fetchstate.Failure
import app.fetchstate.Success
import app.localfile.PreferenceAbsent
import app.localfile.PreferencePresent
import app.localfile.PreferenceValue
import kotlinx.coroutines.flow.FlowCollector
import java.time.LocalDateTime

class TvGridStateCollector(
    private val downstream: FlowCollector<Any>,
    private val useCase: GetTvGridAllUseCase
) : FlowCollector<PreferenceValue> {
    override suspend fun emit(value: PreferenceValue) {
        when (value) {
            // No saved offline fetch time: report the remote state, then load the offline grid.
            PreferenceAbsent -> {
                downstream.emit(useCase.fetchRemoteTvGridState())
                downstream.emit(useCase.fetchTvGridAll())
            }
            is PreferencePresent -> {
                // The saved value must be a LocalDateTime or the cast throws; only the current
                // time is normalized.
                val nowDateVal: LocalDateTime = DateUtils.getCurrentZonedLocaleDateTime()
                val isSameDay = useCase.isSameDayUseCase(
                    DateUtils.normalizeDateTime(nowDateVal),
                    value.value as LocalDateTime
                )
                if (isSameDay) {
                    downstream.emit(useCase.fetchRemoteTvGridState())
                    // Same day: restore the grid stored on the device
                    val restoredState = if (useCase.setLocallyStoredTvGridAllInCacheUseCase(null)) Success else null
                    // Restoring with null reads the device copy; Failure when nothing was stored.
                    downstream.emit(restoredState ?: Failure)
                } else {
                    // Another day: fetchTvGridAll calls the remote fetch itself, but only its
                    // final state is emitted.
                    downstream.emit(useCase.fetchTvGridAll())
                }
            }
        }
    }
}
