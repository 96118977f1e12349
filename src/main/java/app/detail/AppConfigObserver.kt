/*
 * Reads the view model's app-config result and turns it into a user message: an error result emits
 * the could-not-obtain-detail toast, while a success result starts a coroutine that emits a share
 * message through ShareContentEmitter. Any other result type does nothing.
 */
package app.detail

import androidx.lifecycle.viewModelScope
import app.errors.ApiError
import app.errors.AppConfigSuccess
import app.share.ShowToast
import com.ldf.tele7.R
import com.ldf.tele7.ui.UiBase
import kotlinx.coroutines.launch

class AppConfigObserver(
    private val viewModel: DetailProgramViewModel,
    private val uiState: UiBase,
) {
    suspend fun invoke() {
        val appConfigData = viewModel.appConfigState

        when (appConfigData) {
            is ApiError -> {
                // envoie d’un toast d’erreur
                viewModel.pendingMessages.emit(
                    ShowToast(
                        message = viewModel.resourcesProvider
                            .getString(R.string.toast_error_could_not_obtain_detail)
                    )
                )
            }

            is AppConfigSuccess -> {
                // Launched in the view model scope, so invoke returns without waiting for the
                // share message to be emitted.
                viewModel.viewModelScope.launch {
                    ShareContentEmitter(viewModel, uiState, appConfigData).invoke()
                }
            }
        }
    }
}
