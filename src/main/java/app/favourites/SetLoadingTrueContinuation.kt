/*
 * Emits true on loadingState to start the loading indication.
 */
package app.favourites

internal suspend fun FavouritesViewModel.setLoadingTrue() {
    loadingState.emit(true)
}
