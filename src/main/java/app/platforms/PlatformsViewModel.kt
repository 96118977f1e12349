package app.platforms

import C7.BlockPageMapper
import app.explorer.mapper.MenuMapper
import com.ldf.tele7.domain.model.tracking.BatchBookmark
import G2.F_2
import G7.BookmarkType
import K9.ExplorerView
import Ka.PlatformsErrorUiMapper
import N1.t
import R7.Article
import R7.Program
import Ra.ValueProvider
import U7.GetAppConfigWithFallbackUseCase
import app.config.MediaAdsBackdoorReader
import Z4.Toaster
import Z7.AssetPathResolver
import Zd.C_2
import Zd.w_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coroutine.V_2
import coroutine.a0_2
import coroutine.k0_2
import com.ldf.tele7.domain.model.SigningFlow
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.appconfig.Menu
import app.urls.PlatformBlocksLoader
import navigation.Navigator
import app.bookmark2.BookmarksByTypeProvider
import app.bookmark2.PostBookmark
import app.bookmark2.RemoveBookmark
import modal.SigningFlowArgs
import modal.ToSigningFlowAltArguments
import modal.ToUrlArguments
import q7.ResourcesProvider
import app.analytics.BatchAnalytics
import app.analytics.PianoTrackingManager

/**
 * View model for the platforms screen. Each of the three states is exposed through a flow wrapper,
 * and menus start loading as soon as the instance is created.
 */
public class PlatformsViewModel(
    public val navigator: Navigator,
    public val coroutineContext: w_2,
    public val pianoTracking: PianoTrackingManager,
    public val getAppConfigUseCase: GetAppConfigWithFallbackUseCase,
    public val buildApiUrlForAppConfigWithPathUseCase: AssetPathResolver,
    public val getPlatformsUseCase: PlatformBlocksLoader,
    public val getBackdoorAdsUseCase: MediaAdsBackdoorReader,
    public val pricingUseCase: ValueProvider,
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
     * Both stay null until loading assigns them. refresh() checks menu to tell whether the first
     * load has happened.
     */
    public var appConfig: AppConfig? = null
    public var menu: Menu? = null

    public val bookmarkFlow: V_2
    public val classicLoginFlow: V_2
    public val errorFlow: V_2

    public var loading: Boolean = false
    public val bookmarkState: k0_2
    public val classicLoginState: k0_2
    public val errorState: k0_2

    init {
        // Each state must be assigned before the flow built from it, because the flow is
        // constructed from that state.
        classicLoginState = a0_2.c(emptyList<Nothing>())
        classicLoginFlow = V_2(classicLoginState)

        bookmarkState = t.e(null, 3)
        bookmarkFlow = V_2(bookmarkState)

        errorState = a0_2.c(null)
        errorFlow = V_2(errorState)

        // starts the initial load in the view model scope
        C_2.v(viewModelScope, null, null, LoadMenusJob(this, null), 3)
    }

    /**
     * Only Program and Article events are sent to Batch. Any other event is ignored.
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
     * Login, register, error and deeplink all go to the same destination and differ only in their
     * modal arguments. Only login and register pass these navigation options.
     */
    public override fun openClassicLogin() {
        val args = com.bumptech.glide.c_2.v(
            Pair("modalArgs", SigningFlowArgs(SigningFlow.CLASSIC_LOGIN))
        )
        navigator.navigate(
            id = 2131296943,
            args = args,
            navOptions = F_2(false, false, -1, false, false, 2130772033, 2130772034, 2130772035, 2130772036)
        )
    }

    public override fun showError(message: String) {
        // The message is inserted into a string resource, and the result is opened as a URL.
        val resolved = resourcesProvider.getString(2131952240, message)
        val args = com.bumptech.glide.c_2.v(
            Pair("modalArgs", ToUrlArguments(resolved))
        )
        navigator.navigate(id = 2131296943, args = args)
    }

    public override fun refresh() {
        // A refresh requested before the menus have loaded is ignored.
        if (menu == null) return
        C_2.v(viewModelScope, null, null, RefreshJob(this, null), 3)
    }

    public override fun onItemAction(
        id: Int,
        isNewFlow: Boolean,
        bookmarkType: BookmarkType,
        event: BatchBookmark,
        contentTitle: String,
        contentId: String
    ) {
        // The bookmark or sign-in decision is made inside the job, off the calling thread's frame.
        // The job is cancelled along with viewModelScope.
        C_2.v(
            viewModelScope,
            null,
            null,
            SignInJob(this, isNewFlow, bookmarkType, contentTitle, id, contentId, event, null),
            3
        )
    }

    public override fun openClassicRegister() {
        val args = com.bumptech.glide.c_2.v(
            Pair("modalArgs", ToSigningFlowAltArguments(SigningFlow.CLASSIC_REGISTER))
        )
        navigator.navigate(
            id = 2131296943,
            args = args,
            navOptions = F_2(false, false, -1, false, false, 2130772033, 2130772034, 2130772035, 2130772036)
        )
    }

    public override fun openDeeplink(deeplink: String) {
        val args = com.bumptech.glide.c_2.v(
            Pair("modalArgs", ToUrlArguments(deeplink))
        )
        navigator.navigate(id = 2131296943, args = args)
    }

    public fun loadBookmarks() {
        // Every call launches a separate collecting job.
        C_2.v(viewModelScope, null, null, CollectStateJob(this, null), 3)
    }
}
