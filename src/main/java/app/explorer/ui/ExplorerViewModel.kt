/*
 * Drives the explorer screen by keeping one rubric's blocks in a state flow, showing the rubric
 * picker through modal state, and turning the view's callbacks into navigation, bookmark calls and
 * tracking. At creation it reads the sign-in state and the app config, then opens the menu with
 * the lowest priority. A picked menu goes to trackRubricView, which sets currentRubricId and
 * awaits loadPages. loadPages publishes Loading, fetches the config again, resolves the rubric's
 * URL, then fetches and maps the blocks, ending in Offline, Error or Content.
 */
package app.explorer.ui

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.BatchAnalytics
import app.analytics.PianoTrackingManager
import app.appconfig.GetAppConfigWithFallbackUseCase
import app.bookmark2.AddBookmark
import app.bookmark2.BookmarkFlowProvider
import app.bookmark2.PostBookmark
import app.config.MediaAdsBackdoorReader
import app.di.executors2.AppUtils
import app.errors.ApiError
import app.errors.AppConfigSuccess
import app.explorer.actions.ExplorerStateMapper
import app.explorer.ExplorerView
import app.explorer.mapping2.ExplorerBlocksFetcher
import app.explorer.mapping2.MenuUrlResolver
import app.menu.BookmarkType
import app.model.Article
import app.model.Program
import app.resources.ResourcesProvider
import app.toaster.Toaster
import app.user.IsUserConnectedUseCase
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.SigningFlow
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.tracking.BatchBookmark
import com.ldf.tele7.domain.model.explorer.ContentNews
import com.ldf.tele7.ui.DataWrapper
import app.settings.DeeplinkBuilder
import explorer.ExplorerState
import explorer.ModalState
import explorer.model.ExplorerContent
import explorer.viewitem.BlockItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import modal.SearchArguments
import modal.ToArticle
import modal.ToUrlArguments
import navigation.Navigator
import navigation.navigateWithDefaults

class ExplorerViewModel(
    val navigator: Navigator,
    private val getAppConfigUseCase: GetAppConfigWithFallbackUseCase,
    private val buildExplorerUrlUseCase: MenuUrlResolver,
    private val getExplorerUseCase: ExplorerBlocksFetcher,
    private val getBookmarksUseCase: BookmarkFlowProvider,
    private val addBookmarkUseCase: PostBookmark,
    private val removeBookmarkUseCase: AddBookmark,
    private val contentRepository: IsUserConnectedUseCase,
    private val explorerUiMapper: ExplorerStateMapper,
    private val getBackdoorAdsUseCase: MediaAdsBackdoorReader,
    private val batchTracking: BatchAnalytics,
    val pianoTracking: PianoTrackingManager,
    private val resourcesProvider: ResourcesProvider,
    private val toaster: Toaster,
) : ViewModel(), ExplorerView {

    /**
     * Null until a config fetch succeeds. Every successful loadPages replaces it, and the picker,
     * openHome and rubric naming all read it.
     */
    internal var appConfig: AppConfig? = null

    /**
     * Cached result of contentRepository(). It is refreshed in init, on every loadPages and on
     * every bookmark tap, and loadPages passes it to the mapper.
     */
    private var isLoggedIn: Boolean = false

    /**
     * Starts as Loading, and only loadPages changes it.
     */
    private val explorerState = MutableStateFlow<ExplorerState>(ExplorerState.Loading)
    val explorerStateHolder = explorerState.asStateFlow()

    /**
     * Null means no modal is shown. The picker sets it, and a menu change clears it.
     */
    private val modalState = MutableStateFlow<ModalState?>(null)
    val modalStateHolder = modalState.asStateFlow()

    /** A block that the screen scrolls to. */
    val explorerScrollEvent = Channel<BlockItem>(Channel.CONFLATED)

    /**
     * -1 means no rubric has been picked yet, so refresh does nothing.
     */
    internal var currentRubricId = -1

    /** The load of the last picked rubric, which a newer pick cancels. */
    internal var rubricJob: Job? = null
    val eventHolder = MutableSharedFlow<Any>().asSharedFlow()

    init {
        viewModelScope.launch {

            // This is set asynchronously and stays false until the call returns. A bookmark tap
            // reads the sign-in state again.
            isLoggedIn = contentRepository()
            // The screen opens on the home rubric, the config's first menu (as openHome picks it).
            appConfig = (getAppConfigUseCase() as? AppConfigSuccess)?.data as? AppConfig
            // If the config failed, appConfig stays null and openHome picks nothing. No load
            // starts, so the screen stays in Loading.
            openHome()
        }
    }

    override fun onViewCreated() {

    }

    /** Opens the rubric picker over the blocks, listing the app config's menus. */
    fun onOpenRubricPickerClicked() {
        // A missing config gives an empty picker rather than no modal.
        modalState.value = ModalState.MenuPickerState(appConfig?.menu ?: emptyList())
    }

    /** The picked menu becomes the rubric whose blocks are shown. */
    fun onMenuChanged(menuId: Int) {
        // The picker closes before the load starts. trackRubricView cancels the previous pick's
        // job.
        modalState.value = null
        trackRubricView(menuId)
    }

    override fun openHome() {
        // The lowest priority wins. For priorities 3, 1 and 2, the menu with 1 opens. On a tie,
        // the first such menu in the list wins, and an empty menu list opens nothing.
        appConfig?.menu?.minByOrNull { it.priority }?.let { onMenuChanged(it.id) }
    }

    override fun openMenu() = onOpenRubricPickerClicked()

    override fun openSearch() {
        // As the explorer's search button does (ExplorerClickListener).
        pianoTracking.trackSearch()
        navigateWithDefaults(navigator, R.id.action_global_modal, bundleOf("modalArgs" to SearchArguments))
    }

    override fun navigateToRoute(route: String) = openDeeplink(route)

    override fun openLink(link: String) = openDeeplink(link)

    override fun openRubric(rubricId: String) {
        // A non-numeric id such as "abc" is ignored. "12" opens rubric 12.
        rubricId.toIntOrNull()?.let { onMenuChanged(it) }
    }

    override fun openRubric(news: ContentNews, addStringArrayParamsToDeeplinkUseCase: DeeplinkBuilder) {
        // Does nothing when the news has no rubric.
        news.rubric?.let { openRubric(it.id) }
    }

    override fun openArticle(news: ContentNews, idsOfPreviousAndNextArticles: List<String>) {
        // The neighbouring article ids go into the modal arguments as an array, in the given
        // order.
        navigateWithDefaults(
            navigator = navigator,
            destinationId = R.id.action_global_modal,
            args = bundleOf("modalArgs" to ToArticle(news.id, idsOfPreviousAndNextArticles.toTypedArray()))
        )
    }

    /**
     * Opens the news item's mobile URL through the same URL modal as any deeplink.
     */
    override fun buildTvGridUrl(news: ContentNews) = openDeeplink(news.urlMobile)

    override fun onViewDestroyed() {

    }

    override fun refresh() {
        if (currentRubricId == -1) return

        // This load runs outside rubricJob, so a later rubric pick does not cancel it.
        viewModelScope.launch {
            loadPages()
        }
    }


    override fun toggleBookmark(
        contentId: Int,
        isFavorite: Boolean,
        contentType: BookmarkType,
        item: BatchBookmark,
        nid: String?,
        categorieName : String,
    ) {
        // A missing nid becomes an empty string for both the tracking call and the add call.
        val safeNid = nid ?: ""

        viewModelScope.launch {
            // The sign-in state is read again on each tap. A signed-out user is sent to the
            // sign-in screen with the EDITO_REGISTER flow, and nothing is tracked or changed.
            isLoggedIn = contentRepository()
            if (!isLoggedIn) {
                val flow = SigningFlow.EDITO_REGISTER
                navigateWithDefaults(
                    navigator = navigator,
                    destinationId = R.id.action_exploreFragmentHelper_to_editoSigningFragment,
                    args = bundleOf("signingFlow" to flow)
                )
                return@launch
            }
            pianoTracking.trackFavorite(isFavorite, contentType, safeNid, PianoTrackingManager.GENRE.key)

            // isFavorite is the wanted state: false removes the bookmark and true adds it.
            val result = if (!isFavorite) {
                removeBookmarkUseCase(contentId)
            }
            else {
                addBookmarkUseCase(contentId, contentType, safeNid, categorieName)
            }

            // Result types other than these two are ignored without a message.
            when (result) {
                is AppConfigSuccess -> {
                    trackItemEvent(item)
                }
                is ApiError -> {
                    // A failed add or remove only shows a localized error through the toaster. No
                    // state is changed.
                    AppUtils.logError(
                        toaster,
                        resourcesProvider.getString(R.string.bookmark_toggle_error)
                    )
                }
            }
        }
    }

    override fun showErrorModal(message: String) {
        // The message is formatted into the connectivity error string, and the result opens as the
        // modal's URL.
        navigateWithDefaults(
            navigator = navigator,
            destinationId = R.id.action_global_modal,
            args = bundleOf("modalArgs" to ToUrlArguments(url = resourcesProvider.getFormattedString(R.string.connectivity_error_message, message)))
        )
    }

    override fun openDeeplink(deeplink: String) {
        navigateWithDefaults(
            navigator = navigator,
            destinationId = R.id.action_global_modal,
            args = bundleOf("modalArgs" to ToUrlArguments(url = deeplink))
        )
    }

    private fun trackItemEvent(item: BatchBookmark) {
        // Only articles and programs are sent to Batch. Other bookmark kinds send nothing.
        when (item) {
            is Article -> batchTracking.trackFavoriteArticle(item.category, item.path, item.contentType, item.url)
            is Program -> batchTracking.trackFavoriteProgram(item.title)
        }
    }

    internal suspend fun loadPages() {
        // The loading state is published before the config and the blocks are fetched.
        explorerState.emit(ExplorerState.Loading)
        // The config is fetched again on each load. On failure the state becomes Offline, and
        // appConfig keeps its previous value.
        val apiConfig = (getAppConfigUseCase() as? AppConfigSuccess)?.data as? AppConfig
        if (apiConfig == null) {
            explorerState.emit(ExplorerState.Offline)
            return
        }
        appConfig = apiConfig
        isLoggedIn = contentRepository()
        // The blocks' address comes from the config and the current rubric id.
        val targetUrl = buildExplorerUrlUseCase.resolveMenuUrl(appConfig = apiConfig, id = currentRubricId)
        val pages = getExplorerUseCase.fetchBlocks(
            id = targetUrl,
            isPremiumForAll = false,
            appConfig = apiConfig
        )
        // The id may match no menu, for example a rubric opened by id. The template then falls
        // back to an empty string, and the title falls back to the menu_explorer string.
        val menu = apiConfig.menu.find { it.id == currentRubricId }
        val ui = explorerUiMapper(apiConfig, pages, this, menu?.template ?: "", currentRubricId, menu?.name, null, isLoggedIn, emptyList())
        // A mapper result that is not a DataWrapper holding ExplorerContent yields null, and the
        // state becomes Error. Items that are not BlockItem are dropped from the list.
        val items = ((ui as? DataWrapper<*>)?.data as? ExplorerContent)?.items?.filterIsInstance<BlockItem>()
        explorerState.emit(
            if (items == null) ExplorerState.Error
            else ExplorerState.Content(items, emptyMap(), menu?.name ?: resourcesProvider.getString(R.string.menu_explorer))
        )
    }
}
