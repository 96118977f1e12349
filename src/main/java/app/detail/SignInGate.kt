/*
 * Toggles the current program's bookmark. A user who is not connected is sent to the connection
 * screen with the EDITO_REGISTER signing flow, and nothing else happens. With no program loaded it
 * returns without acting. Otherwise it adds the bookmark when isAddedToFavorites is false and
 * removes it as a PROGRAM bookmark when it is true. An error result shows the default error toast,
 * and a success result records a favorite-program tracking event.
 */
package app.detail

import androidx.core.os.bundleOf
import app.errors.ApiError
import app.errors.AppConfigSuccess
import app.navigation.navigateWithDefaults
import app.menu.BookmarkType
import app.ui.common.showToast
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.SigningFlow

class SignInGate(
    private val viewModel: DetailProgramViewModel,
    private val isAddedToFavorites: Boolean
) {
    suspend fun invoke() {
        if (!viewModel.isUserConnectedUseCase()) {
            viewModel.navigator.navigateWithDefaults(
                R.id.action_connection,
                bundleOf("signingFlow" to SigningFlow.EDITO_REGISTER),
            )
            return
        }

        // The bookmark call uses the program's state at the moment of the tap.
        val safeProgram = viewModel.detailProgramState.value ?: return
        val updateFavoriteStatusResult =
            if (!isAddedToFavorites) {
                viewModel.addBookmarkUseCase.addBookmark(
                    safeProgram.programId.toInt(),
                )
            } else {
                viewModel.removeBookmarkUseCase.postBookmark(
                    safeProgram.programId.toInt(),
                    BookmarkType.PROGRAM,
                    safeProgram.format,
                    null,
                )
            }

        // Any other result type shows no toast and sends no tracking event.
        when (updateFavoriteStatusResult) {
            is ApiError -> {
                showToast(
                    viewModel.toaster,
                    viewModel.resourcesProvider.getString(R.string.toast_error_default),
                )
            }

            is AppConfigSuccess -> {
                viewModel.batchTracking.trackFavoriteProgram(safeProgram.programTitle)
            }
        }
    }
}
