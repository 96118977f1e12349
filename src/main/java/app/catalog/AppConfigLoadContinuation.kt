/*
 * Loads the app configuration, then emits an error state on an API error, or stores the config and
 * starts content loading on success. With a non-null config it also starts a long-lived collector
 * in viewModelScope that refilters the catalog blocks against program bookmarks. appConfig must be
 * assigned before loadContent runs, because loadPlaybackUrl reads it and returns early when it is
 * null.
 */
package app.catalog

import androidx.lifecycle.viewModelScope
import app.errors.AppConfigSuccess
import app.errors.ApiError
import app.menu.BookmarkType
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.ui.ErrorState
import app.catalog2.NoAppConfig
import flows.FlowAdapter
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

internal suspend fun CatalogViewModel.loadAppConfig() {
        when (val result = getAppConfigUseCase.getAppConfig()) {
            is ApiError -> mutableUiState.emit(
                ErrorState(
                    reason = resourcesProvider.getString(R.string.error_type),
                    error = NoAppConfig()
                )
            )

            is AppConfigSuccess -> {
                // A null config still counts as success: appConfig becomes null, no bookmark
                // collector starts, and loadPlaybackUrl later returns without fetching.
                val config: AppConfig? = result.data as AppConfig?
                appConfig = config
                if (config != null) {
                    // Reruns the filter whenever the UI state, catalog updates or program
                    // bookmarks emit; the update value itself is ignored. A missing
                    // bookmarkHomeMax becomes a limit of 0.
                    combine(
                        FlowAdapter(uiStateFlow, 2),
                        catalogUpdatesUseCase.observe(),
                        getBookmarksByTypeAsFlowUseCase(config, BookmarkType.PROGRAM)
                    ) { uiState, _, bookmarks ->
                        val updatedBlocks = filterRecentProgramBlocksWithBookmark(
                            catalogBlocks = uiState.catalogBlocks,
                            bookmarks = bookmarks,
                            bookmarkLimit = config.bookmarkHomeMax ?: 0
                        )
                        mutableUiState.emit(uiState.copy(catalogBlocks = updatedBlocks))
                    }
                        .launchIn(viewModelScope)
                }
                viewModelScope.launch { loadContent() }
            }
        }
    }
