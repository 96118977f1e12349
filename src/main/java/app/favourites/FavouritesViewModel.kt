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
import listeners.ExplorerView
import app.flow.UiStateFlows
import app.model.Program
import androidx.core.os.bundleOf
import bookmarks.ui.RemovedBookmarkUiData
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.account.BookmarkProgram
import com.ldf.tele7.ui.UiBase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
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
class FavouritesViewModel(private val coroutineContext: CoroutineDispatcher, val navigator: Navigator, internal val appConfigUseCase: GetAppConfigWithFallbackUseCase, internal val backdoorAdsUseCase: MediaAdsBackdoorReader, private val getBookmarksByTypeAsFlowUseCase: BookmarksByTypeProvider, internal val removeBookmarkUseCase: AddBookmark, internal val getBookmarkUseCase: BookmarkServerFetcher, internal val preRemoveBookmarkUseCase: DeleteBookmark, internal val cancelPreRemoveBookmarkUseCase: BookmarkLookup, internal val resourcesProvider: ResourcesProvider, internal val favouriteProgramsUiMapper: FavouriteProgramsUiMapper, internal val batchTracking: BatchAnalytics, internal val toaster: Toaster) : ViewModel(), ExplorerView {
    /**
     * Set in the init coroutine before collectBookmarks reads it. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var appConfig: AppConfig
    /** The screen's state (loading, the rows, an error); the latest one is replayed to the view. */
    internal val events: MutableStateFlow<UiBase?> = UiStateFlows.create()
    val bookmarks: Flow<UiBase> = events.filterNotNull()
    /** The edit mode: true while the rows show the flag that removes them. */
    internal val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = loadingState.asStateFlow()
    /**
     * The bookmark just removed, for the snackbar that can undo it. There is no replay and no
     * buffer, so an event emitted while nothing collects is dropped.
     */
    internal val itemsState: MutableSharedFlow<RemovedBookmarkUiData?> = MutableSharedFlow()
    val itemsFlow: SharedFlow<RemovedBookmarkUiData?> = itemsState.asSharedFlow()

    init {
        // Loads the app configuration, then starts observing the bookmarked programs
        viewModelScope.launch {
            loadAppConfig()
        }
    }

    internal suspend fun collectBookmarks() {
        // Loading is shown first because combine emits nothing until both the bookmarks flow and
        // the edit mode have produced a value.
        events.emit(LoadingState())
        val bookmarksFlow = getBookmarksByTypeAsFlowUseCase.observeBookmarksByType(appConfig, BookmarkType.PROGRAM)
        // Rebuilds the screen state whenever the bookmarks or the edit mode change
        combine(bookmarksFlow, loadingState) { bookmarks, inEditMode ->
            filterBookmarks(bookmarks, inEditMode)
        }.launchIn(viewModelScope)
    }
    override fun onStart() {
    }
    override fun onQueryChanged(query: String) {
    }
    override fun onRetry() {
        viewModelScope.launch {
            // Reloads the configuration and subscribes again, restarting from the loading state.
            loadAppConfig()
        }
    }
    override fun onProgramAction(programId: Int, favorite: Boolean, type: BookmarkType, helpers: BatchBookmark, title: String, description: String) {
        // Only un-favouriting does anything. A call with favorite set to true is ignored.
        if (!favorite) {
            viewModelScope.launch {
                removeBookmark(programId, helpers)
            }
        }
    }
    override fun onFavouriteClick(bookmark: BookmarkProgram) {
        val title = bookmark.content?.title.orEmpty()
        onProgramAction(bookmark.objectId, false, BookmarkType.PROGRAM, Program(title), title, "")
    }
    override fun onProgramClick(bookmark: BookmarkProgram) {
        bookmark.content?.let { navigator.navigate(R.id.detailProgramFragment, bundleOf("programId" to it.id)) }
    }
    override fun onBackPressed() {
    }
    override fun openDeeplink(deeplink: String) {
        val uri = Uri.parse(deeplink)
        navigator.navigateToUri(uri)
    }
}
