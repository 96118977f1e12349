/*
 * Drives a search and catalog screen. State reaches the UI through uiState, events and
 * resultState, and helper classes share this view model's fields (appConfig, currentGenre,
 * lastQuery, searchJob) because it hands itself to them. Construction launches DalleVexLoader.
 * Typed text goes through onSearchTextChanged, which either reloads the catalog or starts
 * ReplaysContentLoader. navigateToCatalog builds a catalog URL from the initial query's path and
 * collects it with ReplaysSearchCollector. Both loads share searchJob, so a newer load cancels the
 * older one. Row and bookmark callbacks from both view interfaces lead into onProgramAction,
 * onRetry and openDeeplink.
 */
package app.dallevex

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.BatchAnalytics
import app.analytics.PianoTrackingManager
import app.appconfig.GetAppConfigWithFallbackUseCase
import app.bookmark2.AddBookmark
import app.bookmark2.BookmarksByTypeProvider
import app.bookmark2.PostBookmark
import com.ldf.tele7.domain.model.tracking.BatchBookmark
import app.config.MediaAdsBackdoorReader
import listeners.ExplorerView
import app.explorer.ExplorerView as RowsView
import app.explorer.mapping2.DalleVexFetcher
import media.MediaFlagEntry
import ba.ExplorerContentUi
import app.mapper.CatalogTitleMapper
import app.mapper.ExplorerStateUiMapper
import app.mapper.GenderListUiMapper
import app.menu.BookmarkType
import app.model.Program
import app.resources.ResourcesProvider
import app.search.SearchCatalogUseCase
import app.settings.CatalogPathParser
import app.settings.DeeplinkPathCleaner
import app.settings.FormatListLookup
import app.settings.QueryParamBuilder
import app.settings.ResourceUrlFormatter
import app.settings.SearchTextValidator
import app.settings.TextTrimmer
import app.toaster.Toaster
import ui.components.ValueProvider
import ui.search.mapper.SearchResultsUiMapper
import app.util.UrlQueryHelper
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.ui.DataWrapper
import app.errors.ApiResult
import com.ldf.tele7.ui.LoadingState
import com.ldf.tele7.ui.UiBase
import genres.GenderMenuData
import events2.AnalyticsKeys
import genres.GenderOption
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import navigation.Navigator

class SearchViewModel(
    internal val dispatcher: CoroutineDispatcher,
    internal val navigator: Navigator,
    internal val getAppConfigUseCase: GetAppConfigWithFallbackUseCase,
    private val buildCatalogsUrlUseCase: ResourceUrlFormatter,
    internal val getDalleVexUseCase: DalleVexFetcher,
    internal val getBackdoorAdsUseCase: MediaAdsBackdoorReader,
    private val getCatalogQueryParamsUseCase: CatalogPathParser,
    internal val getGendersForFormatUseCase: FormatListLookup,
    internal val generateCatalogQueryParamUseCase: QueryParamBuilder,
    private val cleanDeeplinkPathToConvertToUrlPathUseCase: DeeplinkPathCleaner,
    private val isSearchTextValidUseCase: SearchTextValidator,
    private val cleanSearchedTextUseCase: TextTrimmer,
    internal val valueProvider: ValueProvider,
    internal val searchCatalogUseCase: SearchCatalogUseCase,
    internal val addBookmarkUseCase: PostBookmark,
    internal val removeBookmarkUseCase: AddBookmark,
    internal val getBookmarksByTypeAsFlowUseCase: BookmarksByTypeProvider,
    internal val genderMenuUiMapper: GenderListUiMapper,
    internal val resourcesProvider: ResourcesProvider,
    internal val dalleVexUiMapper: ExplorerStateUiMapper,
    private val streamingHighlightsUiMapper: ExplorerStateUiMapper,
    internal val lastReplayToolbarTitleUiMapper: CatalogTitleMapper,
    internal val searchCatalogUiMapper: SearchResultsUiMapper,
    internal val pianoTracking: PianoTrackingManager,
    internal val batchTracking: BatchAnalytics,
    internal val toaster: Toaster,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), ExplorerView, RowsView {

    // Starts as LoadingState, so the screen shows progress until a loader publishes content.
    internal val _uiState = MutableStateFlow<UiBase>(LoadingState())
    val uiState = _uiState.asStateFlow()

    // Has no replay buffer, so a value emitted while nothing collects events is not delivered to a
    // later collector.
    internal val eventsChannel = MutableSharedFlow<ApiResult>()

    val events = eventsChannel.asSharedFlow()

    // Stays null until a genre menu is published.
    internal val _resultState = MutableStateFlow<GenderMenuData?>(null)
    val resultState = _resultState.asStateFlow()

    // Is lateinit, and navigateToCatalog reads it, so calling that before it is assigned throws
    // UninitializedPropertyAccessException.
    internal lateinit var appConfig: AppConfig
    internal var appConfigLoaded: Boolean = false

    // The bookmarked programs' ids, as the last combined emission gave them.
    internal var catalogItems: List<String> = emptyList()

    internal var currentGenre: GenderOption? = null

    // A present key holding null throws. A missing key gives an empty string, which becomes the
    // path that navigateToCatalog cleans and that genderMenu parses.
    internal val initialQuery =
        if (savedStateHandle.contains(EXTRA_QUERY)) {
            savedStateHandle.get<String>(EXTRA_QUERY)
                ?: throw IllegalArgumentException("Argument \"query\" is marked as non-null but was passed a null value")
        } else {
            ""
        }

    // Is parsed once, on the first getGenderMenu call, and the result is reused after that.
    internal val genderMenu = lazy {
        getCatalogQueryParamsUseCase(initialQuery)
    }

    // Holds the trimmed text from the previous onSearchTextChanged call and is used to skip
    // repeated searches.
    internal var lastQuery: String = ""

    // The search or catalog load started last; a newer one cancels it.
    private var searchJob: Job? = null

    private var resultDataList: List<GenderMenuData> = emptyList()

    override fun onQueryChanged(query: String) {}

    fun getGenderMenu() = genderMenu.value

    init {
        viewModelScope.launch {
            DalleVexLoader(this@SearchViewModel).load()
        }
    }

    override fun onStart() {}

    // The raw length decides the catalog case and the trimmed text decides the search case.
    // Example: with lastQuery "news", search "" reloads the catalog with the current genre. Search
    // "  " has length 2, so it never reloads the catalog. It only searches for "" if searchClick
    // is set, or if the validator accepts "" and lastQuery isn't already "". With lastQuery "" and
    // search "", only searchClick starts a search.
    fun onSearchTextChanged(search: String, searchClick: Boolean) {
        val cleaned = search.trim()
        val len = search.length
        if (len == 0 && search != lastQuery) {
            // A null currentGenre passes a null id to the builder.
            navigateToCatalog(generateCatalogQueryParamUseCase.buildQueryParam(EXTRA_GENDER_ID_PARAM, currentGenre?.id
            ))
        } else if (searchClick || (isSearchTextValidUseCase(cleaned) && cleaned != lastQuery)) {
            // Cancelling first stops a slower earlier search from overwriting the newer result.
            searchJob?.cancel()
            searchJob = viewModelScope.launch(dispatcher) {
                ReplaysContentLoader(this@SearchViewModel, cleaned).load()
            }
        }
        // Is updated on every call, whichever branch ran, so typing the same text again doesn't
        // relaunch a search unless searchClick is true.
        lastQuery = cleaned
    }

    // Runs a search for query; a genre change reloads the last query through it.
    internal suspend fun dalleVexContentLoader(query: String) = ReplaysSearchCollector(this, query).collect()

    // Always starts from the cleaned path of the initial query, not from lastQuery. When params is
    // given it is appended as a query string, and if appending yields null the bare path is used.
    fun navigateToCatalog(params: String?) {
        var path = cleanDeeplinkPathToConvertToUrlPathUseCase(initialQuery)
        if (params != null) {
            path = UrlQueryHelper.appendQuery(path, params) ?: path
        }
        val url = buildCatalogsUrlUseCase(appConfig, path)
        // Shares searchJob with text searches, so a catalog reload cancels a running search and a
        // search cancels a running reload.
        searchJob?.cancel()
        searchJob = viewModelScope.launch(dispatcher) {
            ReplaysSearchCollector(this@SearchViewModel, url).collect()
        }
    }

    // Passes no params, so the reload drops the genre filter.
    override fun onRetry() {
        navigateToCatalog(null)
    }

    override fun onProgramAction(
        position: Int,
        bookmarked: Boolean,
        bookmarkType: BookmarkType,
        composeHelpers: BatchBookmark,
        repoUrl: String,
        stateUrl: String
    ) {
        // Finds the item whose MediaFlagEntry id equals position as text (position 42 matches id
        // "42"). That item's title is the tracking value. It is an empty string when no item
        // matches or the state holds no data.
        val mediaContentList = (_uiState.value as? DataWrapper<*>)?.data as ExplorerContentUi?
        val id = mediaContentList?.items?.find { (it as? MediaFlagEntry)?.id == position.toString() }?.let {
            (it as? MediaFlagEntry)?.title ?: ""
        } ?: ""
        // Reads genderMenu, so this call may trigger its first parse.
        val catalogTitle = lastReplayToolbarTitleUiMapper.getCatalogTitle(getGenderMenu())
        pianoTracking.sendEvent(
            AnalyticsKeys.EXTRA_ACTION_PHASE to "Mettre en favori",
            AnalyticsKeys.EXTRA_LABEL to catalogTitle,
            AnalyticsKeys.EXTRA_VALUE to id
        )
        // Launches on viewModelScope's default dispatcher rather than dispatcher, and isn't tied
        // to searchJob, so a new search doesn't cancel a bookmark change.
        viewModelScope.launch {
            SigningFlowCoroutine(
                this@SearchViewModel, bookmarked, position,
                bookmarkType, repoUrl, stateUrl, composeHelpers as Program
            ).run()
        }
    }

    // The navigator receives the deeplink parsed as given, with no checks here.
    override fun openDeeplink(deeplink: String) {
        navigator.navigateToUri(Uri.parse(deeplink))
    }

    override fun onBackPressed() {}

    // What the replays' rows call (ExplorerStateUiMapper): a card's link, its bookmark flag and the
    // error item's action (PresenterAction 7, openSearch), which reloads the catalog.
    override fun openLink(link: String) = openDeeplink(link)

    // Maps contentId to position, a null nid to an empty repoUrl, and categorieName to stateUrl.
    override fun toggleBookmark(contentId: Int, isFavorite: Boolean, contentType: BookmarkType, item: BatchBookmark, nid: String?, categorieName: String) =
        onProgramAction(contentId, isFavorite, contentType, item, nid.orEmpty(), categorieName)

    // This and refresh both reload the unfiltered catalog through onRetry.
    override fun openSearch() = onRetry()

    override fun refresh() = onRetry()

    // The message is passed to toaster.logError.
    override fun showErrorModal(message: String) = toaster.logError(message)

    override fun navigateToRoute(route: String) = openDeeplink(route)

    private companion object {
        // The key handed to buildQueryParam together with the genre id.
        const val EXTRA_GENDER_ID_PARAM = "genre="

        // The SavedStateHandle key for the initial query string.
        const val EXTRA_QUERY: String = "query"
    }
}
