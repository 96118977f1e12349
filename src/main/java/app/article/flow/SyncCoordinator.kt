package app.article.flow

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.appconfig.GetAppConfigWithFallbackUseCase
import app.analytics.BatchAnalytics
import app.analytics.PianoTrackingManager
import app.appconfig.GetWebviewTemplateUseCase
import app.article.content.ArticleLoader
import app.article2.ArticleUiData
import app.article2.ArticleUiDataMapper
import app.article2.ArticleUiSlide
import app.bookmark2.AddBookmark
import app.bookmark2.BookmarkIdsProvider
import app.bookmark2.PostBookmark
import app.catalog3.ImageOrientation
import app.config.MediaAdsBackdoorReader
import app.consent.ConsentManager
import app.detail.mapper.DetailProgramDispatchFunction
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import app.model.base.Article
import app.resources.ResourcesProvider
import app.settings.SchemeResourceMatcher
import app.toaster.Toaster
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.ui.ErrorState
import com.ldf.tele7.ui.LoadingState
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import navigation.Navigator

/**
 * The article screen's view model: the article of the arguments (ArticleFragmentArgs), loaded on
 * creation with the webview template and mapped to its ArticleUiData (articleFetchHandler); the
 * ids available beside it are its tabs.
 */
class SyncCoordinator(
    val navigator: Navigator,
    private val getAppConfigUseCase: GetAppConfigWithFallbackUseCase,
    private val articleLoader: ArticleLoader,
    val meUseCase: DetailProgramDispatchFunction,
    val addBookmarkUseCase: AddBookmark,
    val postBookmarkUseCase: PostBookmark,
    val stringProvider: ResourcesProvider,
    val errorMessages: Toaster,
    private val getWebviewTemplateUseCase: GetWebviewTemplateUseCase,
    val uiDataMapper: ArticleUiDataMapper,
    val mediaAdsBackdoor: MediaAdsBackdoorReader,
    val analyticsTracker: PianoTrackingManager,
    val backgroundDispatcher: CoroutineDispatcher,
    val cmpWrapper: ConsentManager,
    val schemeResourceMatcher: SchemeResourceMatcher,
    val bookmarkFlowUseCase: BookmarkIdsProvider,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val args = ArticleFragmentArgs(
        requireNotNull(savedStateHandle.get<String>("articleId")) { "Required argument \"articleId\" is missing" },
        savedStateHandle.get<Array<String>>("availableArticleIds"),
    )

    /** LoadingState, then the loaded article's ArticleUiData (DataWrapper) or an ErrorState. */
    val uiState = MutableStateFlow<Any>(LoadingState())

    /** The articles mapped so far, the latest last. */
    val loadedArticles = mutableListOf<ArticleUiData>()

    /** Whether the article is among the user's bookmarks. */
    val isIncluded = MutableStateFlow(false)

    /** The gallery's slide on show (SlideNavigator), and its index. */
    val slideData = MutableStateFlow<ArticleUiSlide?>(null)

    var currentSlideIndex: Int = 0

    /** Follows whether the article on show is bookmarked (articleConfigJob). */
    private var bookmarkJob: Job? = null

    var appConfig: AppConfig? = null

    val batchAnalytics = BatchAnalytics

    val tabIds: List<String>? = args.availableArticleIds?.toList()

    var selectedTabId: String = args.articleId

    init {
        viewModelScope.launch { viewModelRefreshJob(this@SyncCoordinator) }
    }

    /** Loads the config, then the selected article. */
    suspend fun refresh() {
        uiState.value = LoadingState()
        when (val config = getAppConfigUseCase.getAppConfig()) {
            is AppConfigSuccess -> {
                val loaded = config.data as AppConfig
                appConfig = loaded
                loadTab(loaded, selectedTabId)
            }
            is ApiError -> uiState.value = ErrorState(config.reason, null)
            else -> Unit
        }
    }

    suspend fun loadTab(appConfig: AppConfig, articleId: String) {
        val result = articleLoader.loadArticle(appConfig, articleId, ImageOrientation.Horizontal)
        articleFetchHandler(this, result, getWebviewTemplateUseCase(), appConfig)
        bookmarkJob?.cancel()
        bookmarkJob = viewModelScope.launch { articleConfigJob(this@SyncCoordinator, articleId) }
    }

    fun navigateBack() {
        navigator.navigateUp()
    }

    /** The top bar's bookmark action: removes a bookmarked article, bookmarks any other. */
    fun add_Remove_ToBookmarks(result: ApiResult) {
        val article = (result as AppConfigSuccess).data as Article
        viewModelScope.launch { articleOpenJob(this@SyncCoordinator, !isIncluded.value, article) }
    }
}

/** How the article's publication date is reported to the analytics. */
internal val PianoTrackingManager.dateFormatter: DateTimeFormatter
    get() = DateTimeFormatter.ofPattern("dd/MM/yyyy")

/** The signed-in check under the name that the article's bookmark job calls it by. */
internal suspend fun DetailProgramDispatchFunction.isMeUseCaseReady(): Boolean = hasCurrentUser()
