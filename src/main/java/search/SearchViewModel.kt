/*
 * Runs a search screen that sends each query to either a program search or a news search and
 * publishes the outcome as list rows. searchText screens the text and, in a job on the injected
 * dispatcher, emits a loading state. It then checks the app config loaded at start and starts the
 * search for the current searchMode, which later emits a result or error state. searchState and
 * the popular news flow merge into results, and searchStateFlow tells a lone no-result row apart
 * from real rows. searchJob and resultJob are cancelled before each new search, so only the latest
 * request keeps running.
 */
package search

import events2.AnalyticsKeys
import events2.AnalyticsParam
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.appconfig.GetAppConfigWithFallbackUseCase
import app.urls.CatalogQueryType
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.ErrorState
import com.ldf.tele7.ui.LoadingState
import com.ldf.tele7.ui.UiBase
import app.user.IsUserConnectedUseCase
import com.ldf.tele7.domain.model.explorer.ContentNews
import search.content.SearchProgramContent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import app.ui.common.ExplorerItemDefault
import app.ui.common.SearchRow
import kotlinx.coroutines.launch
import navigation.Navigator
import app.catalog3.CatalogQuery
import resources.ResourcesProvider
import app.errors.ApiError
import app.errors.AppConfigSuccess
import ui.search.mapper.SearchFooterUiMapper
import ui.search.mapper.SearchNewsUiMapper
import ui.search.mapper.SearchProgramUiMapper
import app.settings.SearchTextValidator
import app.settings.TextTrimmer
import searchui.ErrorUiState
import searchui.SearchErrorUiState
import searchui.SearchMode
import searchui.SearchModeActive
import searchui.SearchModeIdle
import app.analytics.PianoTrackingManager
import app.search.SearchNewsUseCase
import app.search.SearchProgramUseCase

class SearchViewModel(
    val dispatcher: CoroutineDispatcher,
    val navigator: Navigator,
    internal val getAppConfig: GetAppConfigWithFallbackUseCase,
    private val cleanSearchedText: TextTrimmer,
    private val isSearchTextValid: SearchTextValidator,
    private val searchProgram: SearchProgramUseCase,
    private val searchNews: SearchNewsUseCase,
    private val isSearchEnabled: IsUserConnectedUseCase,
    private val newsMapper: SearchNewsUiMapper,
    private val programMapper: SearchProgramUiMapper,
    internal val errorMapper: SearchFooterUiMapper,
    internal val resourcesProvider: ResourcesProvider,
    private val pianoTracking: PianoTrackingManager
) : ViewModel() {
    /**
     * With no replay, a state emitted while nothing collects is lost, and a new collector sees
     * only later states.
     */
    private val _searchState = MutableSharedFlow<UiBase>()
    val searchState = _searchState.asSharedFlow()
    /**
     * The popular news that an empty query shows (none: null). A new collector gets the latest
     * value at once, and each value is passed on, the same null again too, so each empty query
     * empties the list.
     */
    private val _popularNews: MutableSharedFlow<UiBase?> = MutableSharedFlow(replay = 1)
    val popularNews = _popularNews.asSharedFlow()
    /**
     * Starts in the mode that runs program searches.
     */
    internal var searchMode: SearchMode = SearchModeActive
    /**
     * The cleaned text of the last call, set whether or not that call searched.
     */
    private var lastQuery: String = ""
    /**
     * The job that checks the config and starts the search.
     */
    private var searchJob: Job? = null
    /**
     * The job that calls the program or news use case; retries replace it directly.
     */
    private var resultJob: Job? = null
    /**
     * Filled in asynchronously by loadInitialState; null until it finishes or after an ApiError.
     */
    internal var appConfig: AppConfig? = null

    /**
     * The rows of each result, error or loading state (a loading state empties the list), or of the
     * popular news (none: an empty list), whichever came last.
     */
    val results: Flow<List<SearchRow>> = merge(searchState, popularNews).mapNotNull { state ->
        when (state) {
            // Only this null is kept as an empty list; a null from the other branches is dropped
            // by mapNotNull, so the rows shown before stay.
            null -> emptyList()
            is DataWrapper<*> -> (state.data as? app.ui.common.ResultUiState)?.items
            is ErrorState -> when (val error = state.error) {
                is ErrorUiState -> error.items
                is SearchErrorUiState -> error.items
                else -> null
            }
            is LoadingState -> emptyList()
            else -> null
        }?.filterIsInstance<SearchRow>()
    }

    /** Whether the last search matched something: a lone no-result row is the empty state. */
    val searchStateFlow: Flow<SearchState> = results.map {
        // singleOrNull is null for zero or several rows, so an empty list gives
        // HasResult(emptyList()), and only exactly one ExplorerItemDefault row gives HasNoResult.
        if (it.singleOrNull() is ExplorerItemDefault) SearchState.HasNoResult else SearchState.HasResult(it)
    }

    init {
        // The page event is sent once per view model, before the config has loaded.
        pianoTracking.sendEventAsync(
            AnalyticsParam(AnalyticsKeys.PAGE_NAME, "R\u00e9sultat de recherches"),
            AnalyticsParam(AnalyticsKeys.PAGE_CATEGORY, "Recherche populaire")
        )
        loadInitialState()
    }
    /**
     * A search started before this finishes finds appConfig null and shows the config error. A
     * result of any other type leaves appConfig as it was.
     */
    fun loadInitialState() {
        viewModelScope.launch {
            when (val appConfigState = getAppConfig()) {
                is AppConfigSuccess -> appConfig = appConfigState.data as AppConfig
                is ApiError -> appConfig = null
            }
        }
    }

    /**
     * runEvenIfTooShort skips both the validity and the repeat checks. For example, with lastQuery
     * "abc", onSearch("abc") returns without searching, while onSearchAction searches again.
     */
    fun searchText(searchedText: String, runEvenIfTooShort: Boolean) {
        val query = cleanSearchedText(searchedText)

        // The raw text is tested here, so text that is not empty is never treated as a clear,
        // whatever the cleaning leaves.
        if (searchedText.isEmpty()) {
            viewModelScope.launch {
                _popularNews.emit(null)
            }
            lastQuery = query
            return
        } else if (!runEvenIfTooShort && (!isSearchTextValid(query) || lastQuery == searchedText)) {
            // Only valid text that differs from the last query is searched
            lastQuery = query
            return
        }

        // Cancelling both jobs first stops an older search from emitting its rows after this
        // search's loading state.
        searchJob?.cancel()
        resultJob?.cancel()
        searchJob = viewModelScope.launch(dispatcher) {
            // The loading state empties the list through results until the outcome arrives.
            _searchState.emit(LoadingState())

            val appCfg = appConfig ?: run {
                // The popular news are emptied before the error shows, so that its row stays.
                _popularNews.emit(null)
                _searchState.emit(
                    ErrorState(
                        resourcesProvider.getString(R.string.error_message_search_data),
                        ErrorUiState(
                            listOf(
                                errorMapper.map {
                                    // The retry row only reloads the config; it does not run the
                                    // search again.
                                    loadInitialState()
                                }
                            )
                        )
                    )
                )
                return@launch
            }

            // Launch corresponding search
            when (searchMode) {
                SearchModeActive -> launchProgramSearch(appCfg, query)
                SearchModeIdle -> launchNewsSearch(appCfg, query)
            }
        }
        // Set at once, before the search finishes, so a fast repeat of the same text is skipped.
        lastQuery = query
    }

    /** The search bar's typed text. */
    fun onSearch(text: String) = searchText(text, false)

    /** The keyboard's search action runs the last text, even when it is short. */
    fun onSearchAction() = searchText(lastQuery, true)

    /**
     * An empty text takes the clear branch and resets the popular news to null.
     */
    fun onClearClick() = searchText("", false)

    /** The bar's first choice searches the programs, its second the news; the last text runs again. */
    fun onPreviousClick() = switchMode(SearchModeActive)

    fun onNextClick() = switchMode(SearchModeIdle)

    /**
     * Changing mode reruns the last text with the checks skipped, but only if there is one; with
     * an empty lastQuery the mode changes silently.
     */
    private fun switchMode(mode: SearchMode) {
        searchMode = mode
        if (lastQuery.isNotEmpty()) searchText(lastQuery, true)
    }

    /**
     * Searches programs with a catalog query of undefined type and no filters.
     */
    private fun launchProgramSearch(
        appCfg: AppConfig,
        searchedText: String
    ) {
        // Needed here as well because the error retry calls this method directly, outside
        // searchJob.
        resultJob?.cancel()
        resultJob = viewModelScope.launch {
            when (val searchResult =
                searchProgram(
                    appCfg,
                    CatalogQuery(CatalogQueryType.Undefined, null, false, null, null, null),
                    searchedText
                )) {
                is AppConfigSuccess -> {
                    // Read for each successful result and handed to the mapper as a flag.
                    val isSearchReady = isSearchEnabled()
                    _searchState.emit(
                        DataWrapper(
                            programMapper.map(
                                appCfg,
                                searchResult.data as List<SearchProgramContent>,
                                isSearchReady,
                            ) {
                                // The mapper's action reruns the full search with the same text,
                                // in whichever mode is current at that time.
                                searchText(searchedText, true)
                            }
                        )
                    )
                }
                is ApiError ->
                    _searchState.emit(
                        ErrorState(
                            resourcesProvider.getString(R.string.error_message_search_data),
                            SearchErrorUiState(
                                listOf(
                                    errorMapper.map {
                                        // The retry reruns only this program search, with the same
                                        // config and text, and emits no loading state first.
                                        launchProgramSearch(appCfg, searchedText)
                                    }
                                )
                            )
                        )
                    )
            }
        }
    }

    /**
     * The news counterpart of launchProgramSearch, with no catalog query and no flag.
     */
    private fun launchNewsSearch(
        appCfg: AppConfig,
        searchedText: String
    ) {
        resultJob?.cancel()
        resultJob = viewModelScope.launch {
            when (val searchResult = searchNews(appCfg, searchedText)) {
                is AppConfigSuccess ->
                    _searchState.emit(
                        DataWrapper(
                            newsMapper.map(appCfg, searchResult.data as List<ContentNews>) {
                                // Reruns the full search through searchText, with the checks
                                // skipped.
                                searchText(searchedText, true)
                            }
                        )
                    )
                is ApiError ->
                    _searchState.emit(
                        ErrorState(
                            resourcesProvider.getString(R.string.error_message_search_data),
                            SearchErrorUiState(
                                listOf(
                                    errorMapper.map {
                                        // Retries only the news search, with no loading state
                                        // emitted first.
                                        launchNewsSearch(appCfg, searchedText)
                                    }
                                )
                            )
                        )
                    )
            }
        }
    }
}
