/*
 * Emits the same could-not-obtain-detail toast as ErrorMessageEmitter onto the pending message
 * stream, suspending until emit accepts it.
 */
package app.detail

import app.share.ShowToast
import com.ldf.tele7.R

class ErrorMessageSender(
    private val viewModel: DetailProgramViewModel
) {
    suspend fun invoke() {
        viewModel
            .pendingMessages
            .emit(
                ShowToast(
                    message =
                        viewModel.resourcesProvider.getString(
                            R.string.toast_error_could_not_obtain_detail,
                        ),
                ),
            )
    }
}
