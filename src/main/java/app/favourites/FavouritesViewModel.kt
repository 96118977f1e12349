package app.favourites

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.BatchAnalytics
import app.appconfig.GetAppConfigWithFallbackUseCase
import app.bookmark2.AddBookmark
import app.bookmark2.BookmarkLookup
import app.bookmark2.BookmarkServerFetcher
import app.bookmark2.BookmarksByTypeProvider
import app.bookmark2.DeleteBookmark
import com.ldf.tele7.domain.model.tracking.BatchBookmark
import app.config.MediaAdsBackdoorReader
import app.explorer.ExplorerView
import app.flow.UiStateFlows
import app.menu.BookmarkType
import app.resources.ResourcesProvider
import app.toaster.Toaster
import app.ui.favouriteprograms.FavouriteProgramsUiMapper
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.ui.LoadingState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import navigation.Navigator

/**
 * Favourite-programs screen. The UI state is rebuilt from the program bookmarks combined with the
 * loading flag, so a change in either one produces a new state.
 */
class FavouritesViewModel(private val coroutineContext: CoroutineDispatcher, private val navigator: Navigator, private val getAppConfigUseCase: GetAppConfigWithFallbackUseCase, private val getBackdoorAdsUseCase: MediaAdsBackdoorReader, private val getBookmarksByTypeAsFlowUseCase: BookmarksByTypeProvider, internal val removeBookmarkUseCase: AddBookmark, internal val getBookmarkUseCase: BookmarkServerFetcher, internal val preRemoveBookmarkUseCase: DeleteBookmark, internal val cancelPreRemoveBookmarkUseCase: BookmarkLookup, internal val resourcesProvider: ResourcesProvider, internal val favouriteProgramsUiMapper: FavouriteProgramsUiMapper, internal val batchTracking: BatchAnalytics, internal val toaster: Toaster) : ViewModel(), ExplorerView {
    /**
     * Set in the init coroutine before collectBookmarks reads it. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var appConfig: AppConfig
    private val _uiState: MutableStateFlow<LoadingState?> = UiStateFlows.create()
    val uiState: StateFlow<LoadingState?> = _uiState.asStateFlow()
    private val isLoadingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = isLoadingFlow.asStateFlow()
    /**
     * There is no replay and no buffer, so an event emitted while nothing collects is dropped.
     */
    private val eventsFlow: MutableSharedFlow<Any> = MutableSharedFlow()
    val events: SharedFlow<Any> = eventsFlow.asSharedFlow()

    init {
        // Loads the app configuration, then starts observing the bookmarked programs
        viewModelScope.launch {
            appConfig = getAppConfigUseCase()
            collectBookmarks()
        }
    }

    internal suspend fun collectBookmarks() {
        // Loading is shown first because combine emits nothing until both the bookmarks flow and
        // isLoading have produced a value.
        _uiState.emit(LoadingState())
        val bookmarksFlow = getBookmarksByTypeAsFlowUseCase.observeBookmarksByType(appConfig, BookmarkType.PROGRAM)
        // Rebuilds the screen state whenever the bookmarks or the loading flag change
        combine(bookmarksFlow, isLoading) { bookmarks, loading ->
            _uiState.emit(favouriteProgramsUiMapper.map(bookmarks, appConfig, loading))
        }.launchIn(viewModelScope)
    }
    override fun onStart() {
    }
    override fun onQueryChanged(query: String) {
    }
    override fun onRetry() {
        viewModelScope.launch {
            // Reloads the configuration and subscribes again, restarting from the loading state.
            appConfig = getAppConfigUseCase()
            collectBookmarks()
        }
    }
    override fun onProgramAction(programId: Int, favorite: Boolean, type: BookmarkType, helpers: BatchBookmark, title: String, description: String) {
        // Only un-favouriting does anything. A call with favorite set to true is ignored.
        if (!favorite) {
            viewModelScope.launch {
                removeBookmarkUseCase(programId, helpers)
            }
        }
    }
    override fun onBackPressed() {
    }
    override fun openDeeplink(deeplink: String) {
        val uri = Uri.parse(deeplink)
        navigator.navigateToUri(uri)
    }
}
