/*
 * Loads the app config once when the ViewModel is created, then streams the saved articles for
 * that config, mapping each list to rows and publishing it, or an error state, through
 * bookmarksState. removeBookmark runs on its own: it reports the action to analytics, calls the
 * removal use case with the article id and shows a message on failure. appConfig is written before
 * loading starts, and every later read depends on that order.
 */
package app.ui.bookmarks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.appconfig.GetAppConfigWithFallbackUseCase
import app.bookmark2.AddBookmark
import app.bookmark2.ArticleBookmarkFlowProvider
import app.model.base.Article
import app.analytics.BatchAnalytics
import app.resources.ResourcesProvider
import app.uimapper.ArticleBookmarksUiMapper as UiMapper
import app.errors.ApiError
import app.errors.AppConfigSuccess
import app.menu.BookmarkType
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.ui.ErrorState
import navigation.Navigator
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import com.ldf.tele7.domain.model.account.BookmarkArticle
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.ExplorerUiState
import app.toaster.Toaster
import app.util.logError

class ArticleBookmarksViewModel public constructor(
    navigator: Navigator,
    getArticleBookmarksFlowUseCase: ArticleBookmarkFlowProvider,
    getAppConfigUseCase: GetAppConfigWithFallbackUseCase,
    removeBookmarkUseCase: AddBookmark,
    resourcesProvider: ResourcesProvider,
    articleBookmarksUiMapper: UiMapper,
    toaster: Toaster,
    batchTracking: BatchAnalytics
) : ViewModel() {
    public final val navigator: Navigator
    public final val getArticleBookmarksFlowUseCase: ArticleBookmarkFlowProvider
    public final val getAppConfigUseCase: GetAppConfigWithFallbackUseCase
    public final val removeBookmarkUseCase: AddBookmark
    public final val resourcesProvider: ResourcesProvider
    public final val articleBookmarksUiMapper: UiMapper
    public final val toaster: Toaster
    public final val batchTracking: BatchAnalytics
    /**
     * Assigned only when the config load succeeds; reading it before then, or after an ApiError,
     * throws UninitializedPropertyAccessException.
     */
    public final lateinit var appConfig: AppConfig

    /**
     * The last state is replayed: the first one may be emitted before the screen collects.
     */
    private final val bookmarksFlow: MutableSharedFlow<ExplorerUiState?> = MutableSharedFlow(replay = 1)

    /**
     * Read-only view of bookmarksFlow for the screen; a new collector first receives the latest
     * state.
     */
    public final val bookmarksState: SharedFlow<ExplorerUiState?> = bookmarksFlow.asSharedFlow()

    init {
        this.navigator = navigator
        this.getArticleBookmarksFlowUseCase = getArticleBookmarksFlowUseCase
        this.getAppConfigUseCase = getAppConfigUseCase
        this.removeBookmarkUseCase = removeBookmarkUseCase
        this.resourcesProvider = resourcesProvider
        this.articleBookmarksUiMapper = articleBookmarksUiMapper
        this.toaster = toaster
        this.batchTracking = batchTracking

        viewModelScope.launch {
            val result = getAppConfigUseCase.getAppConfig()
            // ApiError leads to the error state below, AppConfigSuccess stores the config, and any
            // other result throws NoWhenBranchMatchedException inside this coroutine.
            if (result !is ApiError) {
                if (result is AppConfigSuccess) {
                    appConfig = result.data as AppConfig
                    // Collection runs in a separate coroutine of viewModelScope, so this one
                    // returns at once and the collection is cancelled together with the ViewModel.
                    viewModelScope.launch {
                        loadArticleBookmarks()
                    }
                    return@launch
                }
                throw NoWhenBranchMatchedException()
            }
            bookmarksFlow.emit(
                ErrorState(
                    resourcesProvider.getString(R.string.error_happened),
                    null
                )
            )
        }
    }

    /** Each list of saved articles, mapped to its rows, is emitted as the screen's content. */
    private final suspend fun loadArticleBookmarks() {
        // The cast is unchecked, so element types are only verified when the mapper reads them;
        // the mapper also receives this ViewModel.
        getArticleBookmarksFlowUseCase(appConfig).collect { bookmarks ->
            @Suppress("UNCHECKED_CAST")
            bookmarksFlow.emit(DataWrapper(articleBookmarksUiMapper(appConfig, bookmarks as List<BookmarkArticle>, this)))
        }
    }

    public final fun removeBookmark(article: Article) {
        viewModelScope.launch {
            // Analytics are sent before the removal call, so they are recorded even when the
            // removal fails.
            batchTracking.trackFavoriteArticle(
                article.tag,
                resourcesProvider.getString(R.string.article_bookmarks_title),
                article.articleType.name,
                article.url
            )

            val result = removeBookmarkUseCase(article.id.toInt())
            if (result is ApiError) {
                // Only ApiError shows the message; any other result is ignored.
                logError(toaster, resourcesProvider.getString(R.string.favourite_programs_remove_error))
            }
        }
    }
}
