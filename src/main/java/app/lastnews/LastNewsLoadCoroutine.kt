/*
 * Loads the app config, then sets up the news screen. On an error it emits a no-internet
 * ErrorState. On success it stores the config, starts a lasting combined flow that rebuilds the UI
 * state, and triggers the first load.
 */
package app.lastnews

import androidx.lifecycle.viewModelScope
import app.errors.ApiError
import app.errors.AppConfigSuccess
import app.menu.BookmarkType
import com.ldf.tele7.R
import com.ldf.tele7.ui.ErrorState
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import com.ldf.tele7.domain.model.appconfig.AppConfig
import kotlinx.coroutines.flow.launchIn

internal suspend fun LastNewsViewModel.loadLastNewsBody() {
    // get current appConfig
    when (val response = getAppConfigUseCase.getAppConfig()) {
        is ApiError -> uiStateFlow.emit(
            ErrorState(resourcesProvider.getString(R.string.error_msg_no_internet), ErrorAction())
        )

        is AppConfigSuccess -> {
            // appConfig instance of LastNewsViewModel contains the current config
            appConfig = response.data as AppConfig
            // Matching is done on strings, so rubricId "12" finds the rubric whose id is 12.
            // Finding no match gives -1.
            val rubricId = appConfig.rubric.firstOrNull {
                it.id.toString() == this.rubricId
            }?.id ?: -1
            // A non-null dispatcher() value counts as loading. combine waits for one value from
            // each flow, then calls lastNewsState on every later change. launchIn keeps it running
            // after this function returns.
            combine(
                dispatcher().map { it != null },
                rubricState.filterNotNull(),
                getBookmarksUseCase.observeBookmarksByType(appConfig, BookmarkType.ARTICLE)
            ) { isLoading, rubricState, bookmarks ->
                lastNewsState(isLoading, rubricState, bookmarks, rubricId)
            }.launchIn(viewModelScope)
            loadLastNews()
        }
    }
}
