/*
 * Emits a ShowShare message holding the program's formatted share title and a URL built from the
 * app config and the program.
 */
package app.detail

import app.errors.ApiResult
import app.errors.AppConfigSuccess
import app.share.ShowShare
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.UiBase

class ShareContentEmitter(
    private val viewModel: DetailProgramViewModel,
    private val uiState: UiBase,
    private val appConfigState: ApiResult
) {
    suspend fun invoke() {
        val channel = viewModel.pendingMessages

        // programTitle + subtitle
        val data = (uiState as DataWrapper<DetailProgramUiData>).data
        val titleFormatted =
            viewModel.getTitleShareDetailProgramUseCase(data.detailProgram)
        // Needs an AppConfigSuccess carrying an AppConfig, or the casts throw; AppConfigObserver
        // calls this only after its AppConfigSuccess check.
        val url =
            viewModel.getUrlShareDetailProgramUseCase.buildImageUrl(
                (appConfigState as AppConfigSuccess).data as AppConfig,
                data.detailProgram,
            )

        channel.emit(
            ShowShare(titleFormatted, url),
        )
    }
}
