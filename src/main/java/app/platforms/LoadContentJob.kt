/*
 * Loads the blocks for the selected menu's route, or for an empty route when no menu is set, and
 * emits the result to contentState.
 */
package app.platforms

internal suspend fun PlatformsViewModel.loadContent() {
    val config = appConfig ?: return
    val route = buildApiUrlForAppConfigWithPathUseCase.resolvePath(config, menu?.route ?: "")
    getPlatformsUseCase.loadBlocks(config, route).also {
        contentState.emit(it)
    }
}
