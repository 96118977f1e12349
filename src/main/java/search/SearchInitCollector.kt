/*
 * Loads the app configuration once and publishes the initial search state from the result. On an
 * ApiError it emits an ErrorState that holds the localized search_error message and one mapped
 * error item, then emits null as the news state. On success it stores the config on the view
 * model, emits a result with a single SearchResultBuilder, then emits the current search mode.
 */
package search

import app.errors.ApiError
import app.errors.AppConfigSuccess
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.ErrorState
import kotlinx.coroutines.CoroutineScope
import resources.ResourcesProviderImpl
import searchresult.ErrorUiState
import searchresult.ResultUiState
import searchresult.SearchResultBuilder

class SearchInitCollector(val viewModel: SearchViewModel) {
    suspend fun invoke(scope: CoroutineScope) {
        val newsState = viewModel.newsState
        val searchState = viewModel.searchState
        val getAppConfig = viewModel.getAppConfig
        val apiResult = getAppConfig.getAppConfig()
        when (apiResult) {
            is ApiError -> {
                val errorState = ErrorState((viewModel.resourcesProvider as ResourcesProviderImpl).getString(R.string.search_error), ErrorUiState(listOf(viewModel.errorMapper.map(CarouselPayload(viewModel, 0)))))
                searchState.emit(errorState)
                newsState.emit(null)
            }
            is AppConfigSuccess -> {
                // The config is stored before either emission, so it is already set when
                // collectors react to them.
                viewModel.appConfig = apiResult.config as AppConfig
                searchState.emit(DataWrapper(ResultUiState(listOf(SearchResultBuilder()))))
                newsState.emit(viewModel.searchMode)
            }
        }
    }
}
