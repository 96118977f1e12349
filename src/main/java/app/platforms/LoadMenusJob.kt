/*
 * Fetches the app config, publishes the visible menus, selects a menu and starts a combined flow
 * that turns content results, login state and program bookmarks into page state. The config is
 * stored in appConfig before anything else runs, since loadContent returns early while it is null.
 */
package app.platforms

import androidx.lifecycle.viewModelScope
import app.catalog2.NoAppConfig
import kotlinx.coroutines.flow.filterNotNull
import app.menu.BookmarkType
import app.errors.ApiError
import app.errors.ApiResult
import com.ldf.tele7.domain.model.appconfig.AppConfig
import app.errors.AppConfigSuccess
import com.ldf.tele7.R as CR
import com.ldf.tele7.ui.ErrorState
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn

internal suspend fun PlatformsViewModel.loadMenus() {
    // When the config fails to load, an error goes to pageState and no flows are started.
    when (val config = getAppConfigUseCase.getAppConfig()) {
        is ApiError -> {
            pageState.emit(ErrorState(resourcesProvider.getString(CR.string.error_type), NoAppConfig()))
        }

        is AppConfigSuccess -> {
            appConfig = config.data as AppConfig
            val menus = platformsMenuDomainMapper(config.data as AppConfig).filterNotNull()
            menusState.emit(menus.filter { !it.hidden })

            // The selected menu is the first of all mapped menus, hidden ones included; with an
            // empty list first() throws.
            menu = menus.first()
            val currentConfig = appConfig
            if (currentConfig != null) {
                // Nothing is emitted until all three sources have produced a value; after that,
                // each new emission from any source re-runs loadPlatformState with the latest
                // value of each, for as long as viewModelScope lives.
                combine(
                    contentFlow.filterNotNull(),
                    isUserConnectedUseCase.flow(),
                    getBookmarksByTypeAsFlowUseCase(currentConfig, BookmarkType.PROGRAM),
                ) { result, isUserConnected, favorites ->
                    loadPlatformState(currentConfig, result as ApiResult, isUserConnected, favorites.map { it.toString() })
                }.launchIn(viewModelScope)
            }

            loadBookmarks()
        }
    }
}
