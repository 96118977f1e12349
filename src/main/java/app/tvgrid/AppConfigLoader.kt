package app.tvgrid

import androidx.lifecycle.viewModelScope
import app.errors.AppConfigSuccess
import com.ldf.tele7.domain.model.appconfig.AppConfig
import content.ContentType
import flows.TransformedFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class AppConfigLoader(private val viewModel: TvGridViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The config is fetched and stored before anything else starts, because the settings
        // collector launched next and TvGridItemsBuilder both read it from
        // viewModel.appConfigState.
        viewModel.appConfigState = viewModel.getAppConfigUseCase()
        viewModel.viewModelScope.launch(block = FlowCollectorCoroutine(viewModel))

        val state = viewModel.appConfigState

        // The grid is only built once an app config is available.
        if (state is AppConfigSuccess) {
            val appConfig = state.data as AppConfig
            combine(
                TransformedFlow(viewModel.tvGridStateWrapper, 2),
                viewModel.getBookmarksFlowUseCase(appConfig, ContentType.PROGRAM),
                viewModel.getShowDetailsUseCase(),
                TvGridItemsBuilder(viewModel)
            ).launchIn(viewModel.viewModelScope)
        }

        // This collect suspends until the bookmarks flow completes, so the loader keeps running
        // after the grid combine has been launched.
        viewModel.getBookmarksByTypeAsFlowUseCase().collect(ViewModelCollector(viewModel, 0))
    }
}
