/*
 * Turns a search result into the search view model's UI state. It stores the user's connection
 * flag and bookmarks on the view model, then stops if the query is not a valid search term or
 * there is no result. Otherwise it picks the highlight mapper or the search result mapper from the
 * search args' display type and emits what that mapper builds.
 */
package app.catalog

import events2.AnalyticsKeys
import events2.AnalyticsParam
import app.bookmark2.Bookmark
import app.catalog2.CatalogErrorData
import app.catalog2.CatalogUiData
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import app.explorer.template.CatalogTemplate
import app.dallevex.SearchViewModel
import app.screen.SourceScreen
import app.text.isValidSearchTerm
import app.urls.CatalogDisplayType
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.ErrorState
import explorer.viewitem.CatalogReplayChannelViewItem
import explorer.viewitem.NestedGridItem

// CatalogContentLoader's search results (its companion object, moved here unchanged): nothing calls
// them, and app.dallevex.SearchViewModel has none of the members they set (searchArgs, ...).
class CatalogSearchResults {
    companion object {
        /**
         * Suspends only for the final emit. Both mapper branches get the same header string,
         * search value, connection flag and bookmarks.
         */
        suspend fun showResults(
            viewModel: SearchViewModel,
            result: ApiResult<List<Any>>?,
            bookmarks: List<Bookmark>,
            isUserConnected: Boolean
        ) {
            // These two fields are set before the early return, so they change even when no state
            // is emitted.
            viewModel.isUserConnected = isUserConnected
            viewModel.bookmarks = bookmarks
            // An invalid query or a null result emits nothing, so the UI state keeps whatever it
            // held before.
            if (!isValidSearchTerm(viewModel.searchQuery) || result == null) {
                return
            }
            val uiState = viewModel.mutableUiState
            // Only the Highlight display type goes to highlightUiMapper; every other display type
            // goes to searchResultUiMapper.
            val state = if (viewModel.searchArgs().displayType == CatalogDisplayType.Highlight) {
                viewModel.highlightUiMapper.map(
                    viewModel.appConfig,
                    result,
                    viewModel,
                    viewModel.resourcesProvider.getString(2131952288, viewModel.header?.title),
                    viewModel.searchArgs().value,
                    isUserConnected,
                    bookmarks
                )
            } else {
                val mapper = viewModel.searchResultUiMapper
                val appConfig = viewModel.appConfig
                // The ads tag is read only on the non-highlight path; highlightUiMapper takes
                // none.
                val adsTag = viewModel.getBackdoorAdsUseCase()
                mapper.map(
                    appConfig,
                    result,
                    viewModel,
                    adsTag,
                    viewModel.resourcesProvider.getString(2131952288, viewModel.header?.title),
                    viewModel.searchArgs().value,
                    isUserConnected,
                    bookmarks
                )
            }
            // Emits the mapped state, which has the same form whichever mapper built it.
            uiState.emit(state)
        }
    }
}
