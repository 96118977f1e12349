package app.tvgrid

import androidx.lifecycle.viewModelScope
import app.errors.AppConfigSuccess
import app.menu.BookmarkType
import com.ldf.tele7.domain.model.account.BookmarkProgram
import com.ldf.tele7.domain.model.appconfig.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class AppConfigLoader(private val viewModel: TvGridViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The config is fetched and stored before anything else starts, because
        // TvGridItemsBuilder reads it from viewModel.appConfigState.
        viewModel.appConfigState = viewModel.getAppConfigUseCase()

        val state = viewModel.appConfigState

        // The grid is only built once an app config is available.
        if (state is AppConfigSuccess) {
            val appConfig = state.data as AppConfig
            combine(
                viewModel.tvGridStateWrapper.filterNotNull(),
                // The bookmarked programs' ids
                viewModel.getBookmarksByTypeAsFlowUseCase(appConfig, BookmarkType.PROGRAM)
                    .map { bookmarks -> bookmarks.filterIsInstance<BookmarkProgram>().map { it.objectId.toString() } },
                // Ratings and bookmarks show to a signed-in user
                viewModel.valueProvider?.invoke()?.map { it != null } ?: flowOf(false),
                TvGridItemsBuilder(viewModel)
            ).launchIn(viewModel.viewModelScope)
        }
    }
}
