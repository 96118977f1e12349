/*
 * Drives the latest-news list screen, optionally limited to one rubric whose id comes from saved
 * state. A load formats a URL from appConfig and rubricId, emits LoadingState on uiStateFlow,
 * fetches the explorer blocks and publishes the result on rubricState. Row callbacks from
 * ExplorerView end up at the navigator: links, routes and deeplinks are parsed as a Uri, and
 * articles open a modal. Bookmark and article actions are launched in viewModelScope. appConfig
 * must be assigned before any load runs.
 */
package app.lastnews

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.net.Uri
import app.bookmark2.AddBookmark
import app.bookmark2.BookmarksByTypeProvider
import app.bookmark2.PostBookmark
import app.config.MediaAdsBackdoorReader
import app.explorer.ExplorerView
import androidx.core.os.bundleOf
import app.model.Article
import app.settings.DeeplinkBuilder
import app.util.logError
import com.ldf.tele7.domain.model.explorer.ContentNews
import modal.ToArticle
import navigation.navigateWithDefaults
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
import app.errors.ApiResult
import com.ldf.tele7.ui.UiBase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.account.flow.UserServerFlowProvider
import com.ldf.tele7.domain.model.tracking.BatchBookmark
import app.ripple.ResourcesProvider
import app.analytics.PianoTrackingManager
import app.toaster.Toaster

class LastNewsViewModel(
    internal val navigator: Navigator,
    internal val getAppConfigUseCase: GetAppConfigWithFallbackUseCase,
    private val buildLastNewsUrlUseCase: FormattedUrlResolver,
    internal val getBookmarksUseCase: BookmarksByTypeProvider,
    private val getExplorerUseCase: ExplorerBlocksFetcher,
    internal val addBookmarkUseCase: PostBookmark,
    internal val removeBookmarkUseCase: AddBookmark,
    internal val dispatcher: UserServerFlowProvider,
    internal val getBackdoorAdsUseCase: MediaAdsBackdoorReader,
    internal val resourcesProvider: ResourcesProvider,
    internal val lastNewsUiMapper: ExplorerUiStateMapper,
    internal val toaster: Toaster,
    private val pianoTracking: PianoTrackingManager,
    internal val batchTracking: BatchAnalytics,
    savedStateHandle: SavedStateHandle
) : ViewModel(), ExplorerView {

    /**
     * Must be assigned before loadLastNews runs, because reading a lateinit property before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var appConfig:AppConfig

    var isLoading = false

    /**
     * Has no replay or buffer, so an emit made while nothing collects is dropped rather than
     * queued, and only a subscribed screen sees LoadingState.
     */
    internal val uiStateFlow = MutableSharedFlow<UiBase>()
    val uiStateEmitter: SharedFlow<UiBase> = uiStateFlow.asSharedFlow()

    /**
     * Holds null until the first fetch finishes. As a StateFlow it hands the latest result to each
     * new collector and skips a value equal to the current one.
     */
    private val _rubricState = MutableStateFlow<ApiResult?>(null)
    val rubricState: SharedFlow<ApiResult?> = _rubricState.asSharedFlow()

    /**
     * Stays null when the key is absent, and the URL is then formatted with a null rubric.
     */
    internal val rubricId:String? = if (savedStateHandle.contains("rubricId")) {savedStateHandle.get<String>("rubricId")} else {null}

    init {
        viewModelScope.launch {
            loadLastNewsBody()
        }
    }

    internal suspend fun loadLastNews() {
        val url = buildLastNewsUrlUseCase.formatUrl(appConfig, rubricId)
        // Emitted before the fetch so that the screen shows loading for the whole request.
        uiStateFlow.emit(LoadingState())
        val blocks = getExplorerUseCase.fetchBlocks(
            id = url,
            isPremiumForAll = true,
            appConfig = appConfig
        )
        _rubricState.emit(blocks)
    }

    fun onBackClick() {

    }

    fun onRetry() {
        viewModelScope.launch {
            loadLastNews()
        }
    }

    fun onErrorDismissed() {

    }

    fun onDeeplinkClicked(deeplink: String) {
        val uri = Uri.parse(deeplink)
        navigator.navigateToUri(uri)
    }

    fun onArticleClicked(articleId: Int, isBookmarked: Boolean, type: BookmarkType?, model: BatchBookmark?, permalink: String?, urlImg: String?) {
        // Tracking is sent synchronously before the coroutine starts. It always reports an article
        // bookmark under the last-news label, whatever type is passed.
        pianoTracking.trackFavorite(isBookmarked, BookmarkType.ARTICLE, resourcesProvider.getString(R.string.lastNews), "")
        viewModelScope.launch {
            onArticleClickedCoroutine(isBookmarked, articleId, type, permalink, urlImg, model)
        }
    }

    private suspend fun onArticleClickedCoroutine(isBookmarked: Boolean, articleId: Int, type: BookmarkType?, permalink: String?, urlImg: String?, model: BatchBookmark?) {

    }

    fun openWebsite(url:String?) {
        // The url is a format argument of the trackingSiteWeb string resource, and the formatted
        // string, not the raw url, is what gets opened.
        val uri = Uri.parse(resourcesProvider.getString(R.string.trackingSiteWeb, url))
        navigator.navigateToUri(uri)
    }

    // The news list's rows call back through ExplorerView: its links, articles and bookmarks.

    override fun onViewCreated() {
    }

    override fun onViewDestroyed() {
    }

    /**
     * Reruns the same fetch as the retry action, including a fresh LoadingState.
     */
    override fun refresh() = onRetry()

    override fun toggleBookmark(contentId: Int, isFavorite: Boolean, contentType: BookmarkType, item: BatchBookmark, nid: String?, categorieName: String) {
        viewModelScope.launch {
            // Runs in viewModelScope, so the bookmark call is cancelled if the ViewModel is
            // cleared first.
            runSigningFlow(isFavorite, contentId, contentType, nid.orEmpty(), categorieName, item as Article)
        }
    }

    override fun showErrorModal(message: String) = logError(toaster, message)

    override fun openDeeplink(deeplink: String) = onDeeplinkClicked(deeplink)

    override fun openHome() = navigator.navigateUp()

    // The last news list has no menu or search button of its own.
    override fun openMenu() {
    }

    override fun openSearch() {
    }

    override fun navigateToRoute(route: String) = onDeeplinkClicked(route)

    override fun openLink(link: String) = onDeeplinkClicked(link)

    // The last news already show one rubric: a rubric's tag opens nothing more.
    override fun openRubric(rubricId: String) {
    }

    override fun openRubric(news: ContentNews, addStringArrayParamsToDeeplinkUseCase: DeeplinkBuilder) {
        // A news item without a rubric does nothing. Otherwise it forwards to the one-argument
        // overload above.
        news.rubric?.let { openRubric(it.id) }
    }

    override fun openArticle(news: ContentNews, idsOfPreviousAndNextArticles: List<String>) {
        // The article id and the ids of its previous and next articles go to the global modal
        // under "modalArgs".
        navigateWithDefaults(
            navigator = navigator,
            destinationId = R.id.action_global_modal,
            args = bundleOf("modalArgs" to ToArticle(news.id, idsOfPreviousAndNextArticles.toTypedArray()))
        )
    }

    /**
     * Like links and routes, the item's mobile url is only parsed as a Uri and handed to the
     * navigator.
     */
    override fun buildTvGridUrl(news: ContentNews) = onDeeplinkClicked(news.urlMobile)
}
