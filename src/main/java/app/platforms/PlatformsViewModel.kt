/*
 * Backs the platforms page: three read-only StateFlows expose the menus, the page and the content,
 * and the explorer's callbacks become navigation to the global modal, the catalog or the search.
 * Creating the view model starts the first load in viewModelScope. refresh and loadBookmarks both
 * start collectState again, but refresh does so only once a menu is set. appConfig and menu are
 * shared state that navigateToRoute reads to choose between opening a catalog and following a deep
 * link. Most actions end in navigator.navigate with the destination's arguments stored under the
 * "modalArgs" key.
 */
package app.platforms

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import app.analytics.BatchAnalytics
import app.analytics.PianoTrackingManager
import app.appconfig.GetAppConfigWithFallbackUseCase
import app.bookmark2.AddBookmark as RemoveBookmark
import app.bookmark2.BookmarksByTypeProvider
import app.bookmark2.PostBookmark
import app.config.MediaAdsBackdoorReader
import app.explorer.ExplorerView
import app.explorer.actions.ActionButtonMapper as PlatformsErrorUiMapper
import app.explorer.actions.HomeBlocksMapper as BlockPageMapper
import app.explorer.mapper.MenuMapper
import app.menu.BookmarkType
import app.model.Article
import app.model.Program
import app.resources.ResourcesProvider
import app.settings.AssetPathResolver
import app.toaster.Toaster
import app.urls.PlatformBlocksLoader
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.SigningFlow
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.appconfig.Menu
import com.ldf.tele7.domain.model.tracking.BatchBookmark
import com.ldf.tele7.ui.UiBase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import modal.SearchArguments
import modal.SigningFlowArgs
import modal.ToSigningFlowAltArguments
import modal.ToUrlArguments
import navigation.Navigator
import ui.components.ValueProvider

public class PlatformsViewModel(
    public val navigator: Navigator,
    public val coroutineContext: CoroutineDispatcher,
    public val pianoTracking: PianoTrackingManager,
    public val getAppConfigUseCase: GetAppConfigWithFallbackUseCase,
    public val buildApiUrlForAppConfigWithPathUseCase: AssetPathResolver,
    public val getPlatformsUseCase: PlatformBlocksLoader,
    public val getBackdoorAdsUseCase: MediaAdsBackdoorReader,
    public val isUserConnectedUseCase: ValueProvider,
    public val getBookmarksByTypeAsFlowUseCase: BookmarksByTypeProvider,
    public val addBookmarkUseCase: PostBookmark,
    public val removeBookmarkUseCase: RemoveBookmark,
    public val resourcesProvider: ResourcesProvider,
    public val batchTracking: BatchAnalytics,
    public val platformsMenuDomainMapper: MenuMapper,
    public val platformsErrorUiMapper: PlatformsErrorUiMapper,
    public val platformsUiMapper: BlockPageMapper,
    public val toaster: Toaster
) : ViewModel(), ExplorerView {
    /**
     * While appConfig is null, navigateToRoute treats every route as a deep link. While menu is
     * null, refresh does nothing.
     */
    public var appConfig: AppConfig? = null
    public var menu: Menu? = null

    /**
     * Each public flow is the asStateFlow view of the matching state below, so collectors can read
     * it but cannot write to it. The menus start as an empty list and the other two start as null.
     */
    public val pageFlow: StateFlow<UiBase?>
    public val menusFlow: StateFlow<List<Menu?>>
    public val contentFlow: StateFlow<Any?>

    public var isUserConnected: Boolean = false
    public val pageState: MutableStateFlow<UiBase?>
    public val menusState: MutableStateFlow<List<Menu?>>
    public val contentState: MutableStateFlow<Any?>

    /**
     * Every state and flow is assigned before the launch at the end, so the first load starts only
     * after the object is fully built.
     */
    init {
        menusState = MutableStateFlow(emptyList())
        menusFlow = menusState.asStateFlow()

        pageState = MutableStateFlow(null)
        pageFlow = pageState.asStateFlow()

        contentState = MutableStateFlow(null)
        contentFlow = contentState.asStateFlow()

        // starts the initial load in the view model scope
        viewModelScope.launch { loadMenus() }
    }

    /**
     * Picks the Batch event by the item's concrete type. A Program sends only its title, and an
     * Article sends its category, path, content type and url. Any other BatchBookmark is dropped
     * without tracking.
     */
    public fun onTrackingEvent(event: BatchBookmark) {
        when (event) {
            is Program -> {
                batchTracking.trackFavoriteProgram(event.title)
            }
            is Article -> {
                batchTracking.trackFavoriteArticle(event.category, event.path, event.contentType, event.url)
            }
        }
    }

    /**
     * Opens the global modal on the classic login flow, using the default navigation animations
     * for enter, exit, pop enter and pop exit.
     */
    public fun openClassicLogin() {
        val args = bundleOf(
            Pair("modalArgs", SigningFlowArgs(SigningFlow.CLASSIC_LOGIN))
        )
        navigator.navigate(
            destinationId = R.id.action_global_modal,
            args = args,
            options = navOptions { anim { enter = R.anim.nav_default_enter_anim; exit = R.anim.nav_default_exit_anim; popEnter = R.anim.nav_default_pop_enter_anim; popExit = R.anim.nav_default_pop_exit_anim } }
        )
    }

    public fun showError(message: String) {
        // The raw message fills the connectivity error string. The resolved text, not the raw
        // message, becomes the modal's URL argument, and it opens without custom animations.
        val resolved = resourcesProvider.getString(R.string.connectivity_error_message, message)
        val args = bundleOf(
            Pair("modalArgs", ToUrlArguments(resolved))
        )
        navigator.navigate(destinationId = R.id.action_global_modal, args = args)
    }

    public override fun refresh() {
        // Until a menu has been set there is nothing to reload, so the call is ignored.
        if (menu == null) return
        viewModelScope.launch { collectState() }
    }

    public fun onItemAction(
        id: Int,
        isNewFlow: Boolean,
        bookmarkType: BookmarkType,
        event: BatchBookmark,
        contentTitle: String,
        contentId: String
    ) {
        // The work runs in viewModelScope, so clearing the view model cancels it.
        viewModelScope.launch { signIn(isNewFlow, bookmarkType, contentTitle, id, contentId, event) }
    }

    public fun openClassicRegister() {
        // This mirrors openClassicLogin but uses ToSigningFlowAltArguments with the register flow.
        val args = bundleOf(
            Pair("modalArgs", ToSigningFlowAltArguments(SigningFlow.CLASSIC_REGISTER))
        )
        navigator.navigate(
            destinationId = R.id.action_global_modal,
            args = args,
            options = navOptions { anim { enter = R.anim.nav_default_enter_anim; exit = R.anim.nav_default_exit_anim; popEnter = R.anim.nav_default_pop_enter_anim; popExit = R.anim.nav_default_pop_exit_anim } }
        )
    }

    public override fun openDeeplink(deeplink: String) {
        val args = bundleOf(
            Pair("modalArgs", ToUrlArguments(deeplink))
        )
        navigator.navigate(destinationId = R.id.action_global_modal, args = args)
    }

    public fun loadBookmarks() {
        viewModelScope.launch { collectState() }
    }

    // The page's blocks call back through the home's listener (ExplorerView): a program's
    // bookmark, a link or route and an error reach the platforms' own handlers; the home's menu,
    // search, rubric and article calls have no place on this page.
    override fun toggleBookmark(contentId: Int, isFavorite: Boolean, contentType: BookmarkType, item: BatchBookmark, nid: String?, categorieName: String) =
        onItemAction(contentId, isFavorite, contentType, item, nid ?: "", categorieName)

    override fun showErrorModal(message: String) = showError(message)

    override fun navigateToRoute(route: String) {
        // A platform of the page's grid opens its catalog (the replay menu's platforms by their
        // replay id, the streaming menu's by their streaming id); any other route is a deep link.
        val config = appConfig
        // Replay ids are turned into strings before the comparison, but streaming ids are compared
        // as they are. For example, on the replay menu with a replay entry whose id is 12, the
        // route "12" yields "catalogReplayId". The same route on any other menu falls through to
        // null.
        val argument = when {
            config == null -> null
            menu?.route == config.apiPath.homeReplay && config.replay.any { "${it.id}" == route } -> "catalogReplayId"
            menu?.route == config.apiPath.homeStreaming && config.streaming.any { it.id == route } -> "catalogStreamingId"
            else -> null
        }
        // The route string itself is the catalog argument's value, so the catalog receives "12"
        // and not a number.
        if (argument != null) navigator.navigate(R.id.catalogFragment, bundleOf(argument to route)) else openDeeplink(route)
    }

    override fun openLink(link: String) = openDeeplink(link)

    // The app bar's search button (PlatformsBinder binds it as the menu button) opens the search,
    // as the explorer's does.
    fun onMenuClick() = openSearch()

    override fun openSearch() {
        // The search is tracked through Piano before the modal opens. The SearchArguments object
        // itself is passed as the modal's argument.
        pianoTracking.trackSearch()
        navigator.navigate(destinationId = R.id.action_global_modal, args = bundleOf("modalArgs" to SearchArguments))
    }
}
