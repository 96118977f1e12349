/*
 * Reloads the bookmark list by calling collectBookmarks again.
 */
package app.favourites

internal suspend fun FavouritesViewModel.refreshBookmarks() {
    collectBookmarks()
}
