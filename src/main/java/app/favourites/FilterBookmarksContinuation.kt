/*
 * Keeps only the BookmarkProgram entries of the given list and drops the others without error. It
 * then emits the screen state built from the stored appConfig and the edit-mode flag.
 */
package app.favourites

import com.ldf.tele7.domain.model.account.BookmarkProgram

internal suspend fun FavouritesViewModel.filterBookmarks(bookmarks: List<*>, inEditMode: Boolean) {
    val config = this@filterBookmarks.appConfig

    val list = mutableListOf<BookmarkProgram>()
    for (bookmark in bookmarks) {
        (bookmark as? BookmarkProgram)?.let { list.add(it) }
    }

    // The result is not passed to the mapper
    backdoorAdsUseCase.isMediaAdsBackdoorEnabled()
    events.emit(
        favouriteProgramsUiMapper.buildState(config, list, this, inEditMode))
}
