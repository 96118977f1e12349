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
import app.appconfig.GetAppConfigUseCase
import app.bookmark2.AddBookmarkUseCase
import app.bookmark2.GetBookmarksByTypeAsFlowUseCase
import app.bookmark2.RemoveBookmarkUseCase
import app.catalog.error.CatalogErrorUiMapper
import app.catalog.mapper.CatalogUiMapper
import app.catalog4.BuildCatalogUrlUseCase
import app.catalog4.GetCatalogTitleUseCase
import app.catalog4.GetCatalogUseCase
import app.explorer.actions.CatalogItemListener
import app.menu.BookmarkType
import app.modal.ModalArgs
import navigation.Navigator
import app.resources.ResourcesProvider
import app.support3.Toaster
import app.tracking.DetailedBookmarkEvent
import app.tracking.SimpleBookmarkEvent
import com.ldf.tele7.domain.model.tracking.BatchBookmark
import app.urls.CatalogDisplayType
import app.user.IsUserConnectedUseCase
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.SigningFlow
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.ui.UiBase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Loads the catalog for the replay or highlight id passed in the navigation arguments. It also
 * acts as the listener for catalog item actions.
 */
class CatalogViewModel(
    val navigator: Navigator,
    val dispatcher: CoroutineDispatcher,
    val pianoTracking: PianoTrackingManager,
    val getAppConfigUseCase: GetAppConfigUseCase,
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
    var isUserConnected: Boolean = false

    /**
     * There is no replay buffer, so states emitted before a collector subscribes are never
     * delivered to it.
     */
    val mutableUiState = MutableSharedFlow<UiBase>()
    val uiState = mutableUiState.asSharedFlow()
    val uiStateSource: MutableSharedFlow<Any?> = MutableStateFlow(null)
    val uiStateFlow = uiStateSource.asSharedFlow()

    /**
     * Both ids come from the same saved arguments. replayId takes precedence in
     * getCatalogQueryType and in the URL id.
     */
    val replayId: String? = CatalogFragmentArgs.fromSavedStateHandle(savedStateHandle).replayId
    val highlightId: String? = CatalogFragmentArgs.fromSavedStateHandle(savedStateHandle).highlightId

    /**
     * Null until the first load has fetched the config, and set again on every reload.
     */
    var appConfig: AppConfig? = null
        private set

    /**
     * Replay takes precedence when both ids are set, and Undefined is returned when neither is.
     */
    fun getCatalogQueryType() = when {
        replayId != null -> CatalogDisplayType.Replay
        highlightId != null -> CatalogDisplayType.Highlight
        else -> CatalogDisplayType.Undefined
    }

    init {
        viewModelScope.launch {
            loadCatalog()
        }
    }

    /**
     * Each call fetches the config and rebuilds the URL before collecting.
     */
    private suspend fun loadCatalog() {
        val config = getAppConfigUseCase()
        appConfig = config
        val url = buildCatalogUrlUseCase(config, getCatalogQueryType(), replayId ?: highlightId)
        // combine waits until all three flows have emitted once. After that it rebuilds the UI
        // state on any change to the catalog, the login state or the bookmarks, and keeps
        // collecting until the scope is cancelled.
        combine(
            getCatalogUseCase(url),
            isUserConnectedUseCase(),
            getBookmarksByTypeAsFlowUseCase()
        ) { result, isConnected, bookmarks ->
            CatalogContentLoader(this@CatalogViewModel, config).showCatalog(result, isConnected, bookmarks)
        }.flowOn(dispatcher).collect()
    }

    fun trackBookmarkEvent(event: BatchBookmark) {
        when (event) {
            is SimpleBookmarkEvent -> batchTracking.trackEvent(event.name)
            is DetailedBookmarkEvent -> batchTracking.trackDetailedEvent(event.category, event.action, event.label, event.value)
        }
    }

    /**
     * The item name is formatted into the confirmation message passed as modal arguments.
     */
    override fun showModal(name: String) {
        val message = resourcesProvider.getString(R.string.context_menu_edito_remove_favorite_content, name)
        navigator.navigate(2131296943, bundleOf("modalArgs" to ModalArgs(message)))
    }

    override fun onRefresh() {
        // Reruns the whole load, including the app config fetch.
        viewModelScope.launch { loadCatalog() }
    }

    override fun navigateToLogin() {
        val bundle = bundleOf("signingFlow" to SigningFlow.CLASSIC_LOGIN)
        // Login, register and deeplink navigation all use the same four transition animations.
        val options = navOptions {
            anim {
                enter = 2130772033
                exit = 2130772034
                popEnter = 2130772035
                popExit = 2130772036
            }
        }
        navigator.navigate(2131296906, bundle, options)
    }

    override fun navigateToRegister() {
        val bundle = bundleOf("signingFlow" to SigningFlow.CLASSIC_REGISTER)
        val options = navOptions {
            anim {
                enter = 2130772033
                exit = 2130772034
                popEnter = 2130772035
                popExit = 2130772036
            }
        }
        navigator.navigate(2131297125, bundle, options)
    }

    override fun openDeeplink(deeplink: String) {
        val uri = Uri.parse(deeplink)
        val options = navOptions {
            anim {
                enter = 2130772033
                exit = 2130772034
                popEnter = 2130772035
                popExit = 2130772036
            }
        }
        navigator.navigate(uri, options)
    }

    override fun onBookmarkClicked(
        id: Int,
        addToBookmarks: Boolean,
        bookmarkType: BookmarkType,
        event: BatchBookmark,
        title: String?,
        subtitle: String?
    ) {
        // Each click gets its own coroutine in the view model scope, which is cancelled when the
        // view model is cleared.
        viewModelScope.launch {
            SigningFlowCoroutine(this@CatalogViewModel, addToBookmarks, bookmarkType, title, id, subtitle, event).toggleBookmark(this)
        }
    }
}
