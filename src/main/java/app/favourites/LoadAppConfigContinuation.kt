/*
 * Loads the app config. On failure it emits an error state carrying a generic placeholder. On
 * success it stores the config on the view model before calling collectBookmarks, so later state
 * building such as filterBookmarks can read it.
 */
package app.favourites

import app.errors.ApiError
import app.errors.AppConfigSuccess
import bookmarks.ui.GenericErrorState
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.ui.ErrorState

internal suspend fun FavouritesViewModel.loadAppConfig() {
    (appConfigUseCase.getAppConfig().let { RESULT ->
        when (RESULT) {
            is ApiError -> {
                events.emit(ErrorState(resourcesProvider.getString(R.string.error_happened), GenericErrorState()))
            }
            is AppConfigSuccess -> {
                val appConfig = RESULT.data as AppConfig
                this@loadAppConfig.appConfig = appConfig
                collectBookmarks()
            }
        }
    })
}
