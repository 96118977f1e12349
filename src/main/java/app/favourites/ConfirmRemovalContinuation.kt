/*
 * Asks removeBookmarkUseCase to remove the bookmark with this id. Success reports nothing, while
 * an ApiError logs a localized error message through the toaster.
 */
package app.favourites

import app.di.executors2.AppUtils
import app.errors.ApiError
import app.errors.AppConfigSuccess
import com.ldf.tele7.R

internal suspend fun FavouritesViewModel.confirmRemoval(id: Int) {
    removeBookmarkUseCase(id).let { result ->
        when (result) {
            is AppConfigSuccess -> {
                // Nothing to report on success
            }
            is ApiError -> {
                AppUtils.logError(toaster, resourcesProvider.getString(R.string.favourite_programs_remove_error))
            }
        }
    }
}
