package app.article.flow

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.appconfig.GetAppConfigWithFallbackUseCase
import app.analytics.BatchAnalytics
import app.article.content.ArticleLoader
import app.bookmark2.AddBookmark
import app.bookmark2.PostBookmark
import app.catalog3.ImageOrientation
import app.detail.mapper.DetailProgramDispatchFunction
import app.errors.ApiError
import app.errors.AppConfigSuccess
import app.resources.ResourcesProvider
import app.toaster.Toaster
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.ErrorState
import com.ldf.tele7.ui.LoadingState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import navigation.Navigator

/**
 * The article screen's view model: the article of the arguments (ArticleFragmentArgs), loaded on
 * creation; the ids available beside it are its tabs.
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
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val args = ArticleFragmentArgs(
        requireNotNull(savedStateHandle.get<String>("articleId")) { "Required argument \"articleId\" is missing" },
        savedStateHandle.get<Array<String>>("availableArticleIds"),
    )

    /** LoadingState, then the loaded article (DataWrapper) or an ErrorState. */
    val uiState = MutableStateFlow<Any>(LoadingState())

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
        uiState.value = when (val result = articleLoader.loadArticle(appConfig, articleId, ImageOrientation.Horizontal)) {
            is AppConfigSuccess -> DataWrapper(result.data)
            is ApiError -> ErrorState(result.reason, null)
            else -> uiState.value
        }
    }

    fun navigateBack() = navigator.navigateUp()
}

/** The signed-in check under the name that the article's bookmark job calls it by. */
internal suspend fun DetailProgramDispatchFunction.isMeUseCaseReady(): Boolean = hasCurrentUser()
