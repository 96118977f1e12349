/*
 * Emits an AddToCalendar message for the program in the current screen state. It uses the given
 * start and end times, a title the repository builds from the program and its main broadcast, and
 * the synopsis title as the description, or an empty string when the synopsis is not a
 * TitleProvider.
 */
package app.detail

import app.model.view.TitleProvider
import app.share.AddToCalendar
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.UiBase
import java.time.LocalDateTime

class ScheduleItemEmitter(
    private val viewModel: DetailProgramViewModel,
    private val uiState: UiBase,
    private val dateRange: Pair<LocalDateTime, LocalDateTime>
) {
    suspend fun invoke() {
        val channel = viewModel.pendingMessages
        // Any UiBase other than DataWrapper makes this cast throw.
        val wrapper = uiState as DataWrapper<DetailProgramUiData>
        val data = wrapper.data.detailProgram
        val broadcast = wrapper.data.mainBroadcastOfDetail

        val title = viewModel.detailProgramRepository.buildTitle(data, broadcast)

        // The first element of the pair is the start time and the second is the end time.
        val (start, end) = dateRange

        channel.emit(
            AddToCalendar(
                title,
                start,
                end,
                description = (wrapper.data.synopsis as? TitleProvider)?.title ?: "",
            ),
        )
    }
}
