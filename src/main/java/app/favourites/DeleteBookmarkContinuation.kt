/*
 * Passes the bookmark's objectId to cancelPreRemoveBookmarkUseCase.fetchBookmark and ignores the
 * result.
 */
package app.favourites

import com.ldf.tele7.domain.model.account.BookmarkProgram

internal suspend fun FavouritesViewModel.deleteBookmark(bookmark: BookmarkProgram) {

    cancelPreRemoveBookmarkUseCase.fetchBookmark(bookmark.objectId)

}
