/*
 * Emits false on loadingState to end the loading indication.
 */
package app.favourites

internal suspend fun FavouritesViewModel.setLoadingFalse() {
    loadingState.emit(false)
}
