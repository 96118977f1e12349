/*
 * Writes the mapped following-episodes state into viewModel.uiState only when the screen is a
 * DataWrapper and the config state is AppConfigSuccess. Every other combination leaves the state
 * untouched.
 */
package app.detail

import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.UiBase
import app.errors.ApiResult
import app.errors.AppConfigSuccess

class AppConfigStateCollector(
    private val viewModel: DetailProgramViewModel,
    private val screen: UiBase,
    private val configState: ApiResult
) {
    suspend operator fun invoke() {
        when (screen) {
            is DataWrapper -> when (configState) {
                is AppConfigSuccess -> viewModel.uiState.value = viewModel.detailProgramUIStateEpisodePaginationMapper.mapFollowingEpisodes(screen, configState)
                else -> Unit
            }
            else -> Unit
        }
    }
}
