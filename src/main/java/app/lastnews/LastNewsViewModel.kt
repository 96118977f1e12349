package app.lastnews

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.net.Uri
import app.bookmark2.AddBookmark
import app.bookmark2.BookmarksByTypeProvider
import app.bookmark2.PostBookmark
import app.config.ConfigRepository
import app.explorer.ExplorerView
import app.explorer.mapping2.ExplorerBlocksFetcher
import app.explorer.mapping2.FormattedUrlResolver
import navigation.Navigator
import app.menu.BookmarkType
import app.appconfig.GetAppConfigWithFallbackUseCase
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.ui.LoadingState
import explorer.mapping.ExplorerUiStateMapper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.analytics.BatchAnalytics
import app.compose.helpers.ComposeHelpers
import com.ldf.tele7.domain.model.tracking.BatchBookmark
import app.ripple.ResourcesProvider
import app.analytics.PianoTrackingManager
import ui.components.ValueProvider
import ui.components.Toaster

/**
 * Exposes the last-news list for an optional rubric and handles the explorer's click, retry and
 * link callbacks.
 */
class LastNewsViewModel(
    internal val navigator: Navigator,
    internal val getAppConfigUseCase: GetAppConfigWithFallbackUseCase,
    private val buildLastNewsUrlUseCase: FormattedUrlResolver,
    internal val getBookmarksUseCase: BookmarksByTypeProvider,
    private val getExplorerUseCase: ExplorerBlocksFetcher,
    internal val addBookmarkUseCase: PostBookmark,
    internal val removeBookmarkUseCase: AddBookmark,
    internal val dispatcher: ValueProvider?,
    internal val getBackdoorAdsUseCase: ConfigRepository,
    internal val resourcesProvider: ResourcesProvider,
    internal val lastNewsUiMapper: ExplorerUiStateMapper,
    internal val toaster: Toaster,
    private val pianoTracking: PianoTrackingManager,
    internal val batchTracking: BatchAnalytics,
    savedStateHandle: SavedStateHandle
) : ViewModel(), ExplorerView {

    lateinit var appConfig:AppConfig

    var isLoading = false

    /**
     * With no replay, a LoadingState emitted while nothing is collecting is not delivered to later
     * collectors.
     */
    private val _rubricUiState = MutableSharedFlow<LoadingState>()
    val rubricUiState: SharedFlow<LoadingState> = _rubricUiState.asSharedFlow()

    /**
     * Starts at null until the first load completes. As a StateFlow, it replays the latest list to
     * new collectors and skips an emit equal to the current value.
     */
    private val _rubricState = MutableStateFlow<List<ComposeHelpers>?>(null)
    val rubricState: SharedFlow<List<ComposeHelpers>?> = _rubricState.asSharedFlow()

    /**
     * Null when the key is absent from the saved state, so the URL is built without a rubric.
     */
    internal val rubricId:String? = if (savedStateHandle.contains("rubricId")) {savedStateHandle.get<String>("rubricId")} else {null}

    init {
        viewModelScope.launch {
            loadLastNews()
        }
    }

    internal suspend fun loadLastNews() {
        val url = buildLastNewsUrlUseCase.formatUrl(appConfig, rubricId)
        // Loading is signalled before the fetch so the UI shows it while the blocks are requested.
        _rubricUiState.emit(LoadingState())
        val blocks = getExplorerUseCase.fetchBlocks(
            filePath = url,
            allowRefresh = true,
            appConfig = appConfig
        )
        _rubricState.emit(blocks)
    }

    override fun onBackClick() {

    }

    override fun onRetry() {
        // Reruns the whole load. Each call starts a new coroutine, so repeated taps can run loads
        // concurrently.
        viewModelScope.launch {
            loadLastNews()
        }
    }

    override fun onErrorDismissed() {

    }

    override fun onDeeplinkClicked(deeplink: String) {
        // Uri.parse does not validate, so a malformed deeplink still yields a Uri.
        val uri = Uri.parse(deeplink)
        navigator.navigateToUri(uri)
    }

    override fun onArticleClicked(articleId: Int, isBookmarked: Boolean, type: BookmarkType?, model: BatchBookmark?, permalink: String?, urlImg: String?) {
        // Runs synchronously before the coroutine and always reports ARTICLE, whatever type was
        // passed.
        pianoTracking.trackFavorite(isBookmarked, BookmarkType.ARTICLE, resourcesProvider.getString(R.string.lastNews), "")
        viewModelScope.launch {
            onArticleClickedCoroutine(isBookmarked, articleId, type, permalink, urlImg, model)
        }
    }

    private suspend fun onArticleClickedCoroutine(isBookmarked: Boolean, articleId: Int, type: BookmarkType?, permalink: String?, urlImg: String?, model: BatchBookmark?) {

    }

    override fun openWebsite(url:String?) {
        // The url is substituted into the trackingSiteWeb format string before it is parsed.
        val uri = Uri.parse(resourcesProvider.getString(R.string.trackingSiteWeb, url))
        navigator.navigateToUri(uri)
    }
}
