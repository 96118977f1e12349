/*
 * Fetches a bookmark from the server by id and marks it for removal. It then emits snackbar data
 * with a display name and tracks the event. A result that is not a BookmarkProgram ends the call
 * with nothing done.
 */
package app.favourites

import app.ui.model.StringUtils
import bookmarks.ui.RemovedBookmarkUiData
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.account.BookmarkProgram
import app.model.Program
import com.ldf.tele7.domain.model.tracking.BatchBookmark

internal suspend fun FavouritesViewModel.removeBookmark(id: Int, withEventName: BatchBookmark?) {
    val bookmarkResult = getBookmarkUseCase.fetchBookmarkServer(appConfig, id)
    if (bookmarkResult !is BookmarkProgram) return

    preRemoveBookmarkUseCase(bookmarkResult.objectId).let { _ ->

        var nameToDisplay = bookmarkResult.content?.title
        if (nameToDisplay == null) {
            nameToDisplay = resourcesProvider.getString(R.string.favourite_programs_no_title)
        } else if (nameToDisplay.length > 12) {
            nameToDisplay = StringUtils.truncate(12, nameToDisplay) + resourcesProvider.getString(R.string.favourite_programs_ellipsis)
        }

        itemsState.emit(RemovedBookmarkUiData(bookmarkResult, resourcesProvider.getString(R.string.favourite_programs_removed, nameToDisplay)))
        batchTracking.trackFavoriteProgram((withEventName as Program).title)
    }
}
