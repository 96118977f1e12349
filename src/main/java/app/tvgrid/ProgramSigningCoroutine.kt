/*
 * Handles a program favourite toggle. A user who is not signed in goes to login with the
 * editorial-register flow. A signed-in user has the change tracked and the bookmark added or
 * removed. A success is also tracked by genre, and a failure has the error text logged.
 */
package app.tvgrid

import com.ldf.tele7.R
import androidx.core.os.bundleOf
import navigation.navigateSafely
import app.errors.ApiError
import app.errors.AppConfigSuccess
import app.menu.BookmarkType
import com.ldf.tele7.domain.model.SigningFlow

suspend fun TvGridViewModel.programSigningCoroutine(isFavorite : Boolean, trackingPoid : String?, channelId: Int,
                                                      genre: String?) {
    if (detailProgramDispatch?.hasCurrentUser() != true) {
        navigator.navigateSafely(
            R.id.login,
            bundleOf(
                "signingFlow" to SigningFlow.EDITO_REGISTER,
            )
        )
    } else {
        // Tracking runs before the bookmark call, so the toggle is recorded even when that call
        // fails.
        pianoTracking.trackFavorite(
            isFavorite, BookmarkType.PROGRAM, trackingPoid.orEmpty(), null,
        )
        val bookmarkResult = if (isFavorite) {
            addBookmarkUseCase(channelId, BookmarkType.PROGRAM, trackingPoid.orEmpty(), null)
        } else {
            // Removal passes only the channel id, not the tracking id.
            removeBookmarkUseCase(channelId)
        }
        when(bookmarkResult) {
            is AppConfigSuccess -> {
                // This runs only on success, and a null genre is sent as an empty string.
                batchTracking.trackFavoriteProgram(genre.orEmpty())
            }
            is ApiError -> {}
        }

        if (bookmarkResult is ApiError) {
            val error = resourcesProvider.getString(R.string.error_happened)
            toaster.logError(error)
        }
    }
}
