/*
 * Drives a catalog page for a replay or a highlight chosen through navigation arguments. At
 * creation it loads the app config, builds the catalog URL from whichever id is set and combines
 * the catalog fetch, the user's connection state and the live program bookmarks. Each combined
 * value is handed to a new CatalogContentLoader, which emits the page state on mutableUiState.
 * Refreshing cancels the running load and starts another, and bookmark clicks go through
 * SigningFlowCoroutine, which reads the connection state the loader stored here; the remaining
 * methods navigate or answer the explorer listener calls from the catalog's blocks.
 */
package app.catalog

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import app.ads.GetBackdoorAdsUseCase
import app.analytics.BatchAnalytics
import app.analytics.PianoTrackingManager
import app.appconfig.GetAppConfigWithFallbackUseCase
import app.bookmark2.PostBookmark as AddBookmarkUseCase
import app.bookmark2.BookmarksByTypeProvider as GetBookmarksByTypeAsFlowUseCase
import app.bookmark2.AddBookmark as RemoveBookmarkUseCase
import app.catalog2.NoAppConfig
import app.explorer.actions.ActionButtonMapper as CatalogErrorUiMapper
import app.catalog.mapper.CatalogUiMapper
import app.catalog4.CatalogUrlUseCase as BuildCatalogUrlUseCase
import app.catalog4.CatalogPlaybackUrlUseCase as GetCatalogTitleUseCase
import app.catalog4.CatalogBlocksUseCase as GetCatalogUseCase
import app.errors.AppConfigSuccess
import app.explorer.ExplorerView as CatalogItemListener
import app.model.Article
import app.model.Program
import com.ldf.tele7.ui.ErrorState
import app.menu.BookmarkType
import app.modal.ModalArgs
import navigation.Navigator
import app.resources.ResourcesProvider
import app.toaster.Toaster
import com.ldf.tele7.domain.model.tracking.BatchBookmark
import app.urls.CarouselPayload
import app.user.IsUserConnectedUseCase
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.SigningFlow
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.ui.UiBase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class CatalogViewModel(
    val navigator: Navigator,
    val dispatcher: CoroutineDispatcher,
    val pianoTracking: PianoTrackingManager,
    val getAppConfigUseCase: GetAppConfigWithFallbackUseCase,
    val getCatalogUseCase: GetCatalogUseCase,
    val buildCatalogUrlUseCase: BuildCatalogUrlUseCase,
    val getCatalogTitleUseCase: GetCatalogTitleUseCase,
    val getBackdoorAdsUseCase: GetBackdoorAdsUseCase,
    val getBookmarksByTypeAsFlowUseCase: GetBookmarksByTypeAsFlowUseCase,
    val addBookmarkUseCase: AddBookmarkUseCase,
    val removeBookmarkUseCase: RemoveBookmarkUseCase,
    val isUserConnectedUseCase: IsUserConnectedUseCase,
    val batchTracking: BatchAnalytics,
    val catalogErrorUiMapper: CatalogErrorUiMapper,
    val catalogUiMapper: CatalogUiMapper,
    val resourcesProvider: ResourcesProvider,
    val toaster: Toaster,
    savedStateHandle: SavedStateHandle
) : ViewModel(), CatalogItemListener {
    /**
     * Written by CatalogContentLoader on every combined emission and read by SigningFlowCoroutine;
     * false until the first catalog is shown.
     */
    var isUserConnected: Boolean = false

    /**
     * The latest state is replayed, so a collector that subscribes late still receives it.
     */
    val mutableUiState = MutableSharedFlow<UiBase>(replay = 1)
    val uiState = mutableUiState.asSharedFlow()
    /**
     * A state flow starting at null but typed as a shared flow, so collectors of uiStateFlow first
     * receive null.
     */
    val uiStateSource: MutableSharedFlow<Any?> = MutableStateFlow(null)
    val uiStateFlow = uiStateSource.asSharedFlow()

    /**
     * Both ids come from the fragment's navigation arguments and either may be null; replayId
     * takes precedence wherever both are set.
     */
    val replayId: String? = CatalogFragmentArgs.fromSavedStateHandle(savedStateHandle).catalogReplayId
    val highlightId: String? = CatalogFragmentArgs.fromSavedStateHandle(savedStateHandle).catalogStreamingId

    /**
     * Stays null until loadCatalog resolves the config and is set back to null when that fails;
     * the loader checks it before computing a page title.
     */
    var appConfig: AppConfig? = null
        internal set

    /**
     * For example, replayId "r1" with highlightId "h1" gives REPLAY, highlightId alone gives
     * STREAMING, and no id at all gives AUTHENTICATION.
     */
    fun getCatalogQueryType() = when {
        replayId != null -> CarouselPayload.REPLAY
        highlightId != null -> CarouselPayload.STREAMING
        else -> CarouselPayload.AUTHENTICATION
    }

    /**
     * Kept so onRefresh can cancel a load whose collection is still running before starting a new
     * one.
     */
    private var loadJob: Job? = null

    init {
        loadJob = viewModelScope.launch {
            loadCatalog()
        }
    }

    private suspend fun loadCatalog() {
        // Anything other than an AppConfigSuccess carrying an AppConfig counts as no config.
        val config = (getAppConfigUseCase() as? AppConfigSuccess)?.data as? AppConfig
        appConfig = config
        if (config == null) {
            // Unlike the loader's network error, this state carries no retry action, and nothing
            // after it runs.
            mutableUiState.emit(ErrorState(resourcesProvider.getString(R.string.error_type), NoAppConfig()))
            return
        }
        // With neither id set, the URL and the fetch use an empty id.
        val id = replayId ?: highlightId ?: ""
        val url = buildCatalogUrlUseCase(config, id, getCatalogQueryType())
        // combine emits only after all three sources have produced a value; the fetch and
        // connection flows emit once, so later bookmark changes rerun showCatalog with the same
        // catalog result and fresh bookmarks. flowOn moves the fetch and the mapping onto the
        // injected dispatcher, and collect suspends for as long as the bookmark flow stays open.
        combine(
            flow { emit(getCatalogUseCase(url, id, config)) },
            flow { emit(isUserConnectedUseCase()) },
            getBookmarksByTypeAsFlowUseCase(config, BookmarkType.PROGRAM)
        ) { result, isConnected, bookmarks ->
            CatalogContentLoader(this@CatalogViewModel, config).showCatalog(result, isConnected, bookmarks.map { it.toString() })
        }.flowOn(dispatcher).collect()
    }

    /**
     * Only Article and Program events are tracked; any other BatchBookmark is ignored.
     */
    fun trackBookmarkEvent(event: BatchBookmark) {
        when (event) {
            is Article -> batchTracking.trackFavoriteArticle(event.category, event.path, event.contentType, event.url)
            is Program -> batchTracking.trackFavoriteProgram(event.title)
        }
    }

    fun showModal(name: String) {
        val message = resourcesProvider.getString(R.string.context_menu_edito_remove_favorite_content, name)
        navigator.navigate(R.id.action_global_modal, bundleOf("modalArgs" to ModalArgs(message)))
    }

    fun onRefresh() {
        // Cancelling first stops the previous combined collection, which could otherwise keep
        // emitting alongside the new one.
        loadJob?.cancel()
        loadJob = viewModelScope.launch { loadCatalog() }
    }

    fun navigateToLogin() {
        val bundle = bundleOf("signingFlow" to SigningFlow.CLASSIC_LOGIN)
        val options = navOptions {
            anim {
                enter = R.anim.nav_default_enter_anim
                exit = R.anim.nav_default_exit_anim
                popEnter = R.anim.nav_default_pop_enter_anim
                popExit = R.anim.nav_default_pop_exit_anim
            }
        }
        navigator.navigate(R.id.loginFlow, bundle, options)
    }

    fun navigateToRegister() {
        val bundle = bundleOf("signingFlow" to SigningFlow.CLASSIC_REGISTER)
        val options = navOptions {
            anim {
                enter = R.anim.nav_default_enter_anim
                exit = R.anim.nav_default_exit_anim
                popEnter = R.anim.nav_default_pop_enter_anim
                popExit = R.anim.nav_default_pop_exit_anim
            }
        }
        navigator.navigate(R.id.registerFlow, bundle, options)
    }

    override fun openDeeplink(deeplink: String) {
        val uri = Uri.parse(deeplink)
        val options = navOptions {
            anim {
                enter = R.anim.nav_default_enter_anim
                exit = R.anim.nav_default_exit_anim
                popEnter = R.anim.nav_default_pop_enter_anim
                popExit = R.anim.nav_default_pop_exit_anim
            }
        }
        navigator.navigate(uri, options)
    }

    fun onBookmarkClicked(
        id: Int,
        addToBookmarks: Boolean,
        bookmarkType: BookmarkType,
        event: BatchBookmark,
        title: String?,
        subtitle: String?
    ) {
        viewModelScope.launch {
            // Runs in viewModelScope, so a toggle still in progress is cancelled when the view
            // model is cleared.
            SigningFlowCoroutine(this@CatalogViewModel, addToBookmarks, bookmarkType, title, id, subtitle, event).toggleBookmark(this)
        }
    }

    // The catalog's blocks call back through the home's listener (ExplorerView): a program's
    // bookmark, its link and a retry reach the catalog's own handlers; the home's menu, search,
    // rubric and article calls have no place on a catalog page.
    override fun refresh() = onRefresh()

    /**
     * The listener's nid is passed as the bookmark title and categorieName as its subtitle.
     */
    override fun toggleBookmark(contentId: Int, isFavorite: Boolean, contentType: BookmarkType, item: BatchBookmark, nid: String?, categorieName: String) =
        onBookmarkClicked(contentId, isFavorite, contentType, item, nid, categorieName)

    override fun navigateToRoute(route: String) = openDeeplink(route)

    override fun openLink(link: String) = openDeeplink(link)

    override fun showErrorModal(message: String) {}

    override fun openSearch() {}
}
