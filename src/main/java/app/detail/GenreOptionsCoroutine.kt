/*
 * Tracks a genre selection from the shown program data, then acts on the stored app config. An
 * error posts a toast, and a success emits the where-to-watch list as a navigation event.
 */
package app.detail

import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.UiBase
import app.share.ShowToast
import app.errors.ApiError
import app.errors.AppConfigSuccess

class GenreOptionsCoroutine(
    private val viewModel: DetailProgramViewModel,
    private val screen: UiBase,
) {
    suspend operator fun invoke() {
        // This cast throws ClassCastException if screen is not a DataWrapper, before any tracking
        // happens.
        val uiData = (screen as DataWrapper).data
        viewModel.pianoTracking.trackSelectGenre(
            genre = uiData.detailProgram.genre,
            seasonNumber = uiData.detailProgram.seasonNumber
        )

        when (val configState = viewModel.appConfigState) {
            is ApiError -> viewModel.pendingMessages.emit(
                ShowToast(configState.reason)
            )
            is AppConfigSuccess -> {
                viewModel.navigationEvents.value = WhereToWatchLoaded(
                    viewModel.detailProgramWhereToWatchListViewItemMapper
                        .map(configState.data, uiData.detailProgram)
                )
            }
        }
    }
}
