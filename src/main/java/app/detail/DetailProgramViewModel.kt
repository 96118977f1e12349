package app.detail

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.BatchAnalytics
import app.analytics.PianoTrackingManager
import app.analytics.TrackedScreen
import app.appconfig.GetAppConfigWithFallbackUseCase
import app.bookmark2.AddBookmark as RemoveBookmarkUseCase
import app.bookmark2.BookmarkByObjectIdProvider as GetBookmarkAsFlowUseCase
import app.bookmark2.PostBookmark as AddBookmarkUseCase
import app.config.GetBackdoorAdsUseCase
import app.detail.actions.BookmarkActions
import app.detail.actions.DetailProgramActions
import app.detail.actions.EpisodeListActions
import app.detail.actions.LocationProgramActions
import app.detail.actions.RetryActions
import app.detail.mapper.DetailProgramDispatchFunction
import detail.DetailProgram
import app.coroutines.BroadcastTimeRangeMapper as GetDurationOfBroadcastDetailUseCase
import app.coroutines.DetailProgramLoader as GetDetailProgramUseCase
import app.coroutines.DetailProgramTitleMapper as GetTitleShareDetailProgramUseCase
import app.coroutines.ImageUrlResolver as GetUrlShareDetailProgramUseCase
import app.detail.program.DetailProgramCastingActorViewItemMapper
import app.detail.program.EpisodeListWithSeasonLoader as DetailProgramUIStateEpisodeListMapper
import app.detail.program.FollowingEpisodeListLoader as DetailProgramUIStateEpisodePaginationMapper
import app.detail.program.ProgramDetailUiStateMapper as DetailProgramUiDataMapper
import app.detail.program.DetailProgramWhereToWatchItemsMapper as DetailProgramWhereToWatchListViewItemMapper
import app.errors.ApiError
import app.menu.BookmarkType
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import app.model.view.LocationProgram
import app.model.view.Season
import app.navigation.ArgsParser
import app.navigation2.SettingsContentLambda
import app.resources.ResourcesProvider
import app.share.UiAction
import app.toaster.Toaster
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.SigningFlow
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.ErrorState
import com.ldf.tele7.ui.LoadingState
import com.ldf.tele7.ui.UiBase
import detailprogram.CastingBottomSheetState
import detailprogram.WhereToWatchBottomSheetState
import events2.AnalyticsKeys
import events2.AnalyticsParam
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import navigation.Navigator

/**
 * ViewModel of the DetailProgramFragment.
 */
class DetailProgramViewModel(
    uiContext: CoroutineDispatcher,
    private val navigator: Navigator,
    internal val resourcesProvider: ResourcesProvider,
    val getAppConfigUseCase: GetAppConfigWithFallbackUseCase,
    private val getDetailProgramUseCase: GetDetailProgramUseCase,
    val detailProgramUiDataMapper: DetailProgramUiDataMapper,
    private val detailProgramWhereToWatchListViewItemMapper: DetailProgramWhereToWatchListViewItemMapper,
    private val detailProgramCastingActorViewItemMapper: DetailProgramCastingActorViewItemMapper,
    private val detailProgramUIStateEpisodeListMapper: DetailProgramUIStateEpisodeListMapper,
    private val detailProgramUIStateEpisodePaginationMapper: DetailProgramUIStateEpisodePaginationMapper,
    internal val getTitleShareDetailProgramUseCase: GetTitleShareDetailProgramUseCase,
    internal val detailProgramRepository: SettingsContentLambda,
    internal val getUrlShareDetailProgramUseCase: GetUrlShareDetailProgramUseCase,
    private val getDurationOfBroadcastDetailUseCase: GetDurationOfBroadcastDetailUseCase,
    private val getBookmarkAsFlowUseCase: GetBookmarkAsFlowUseCase,
    val getBackdoorAdsUseCase: GetBackdoorAdsUseCase,
    private val addBookmarkUseCase: AddBookmarkUseCase,
    private val removeBookmarkUseCase: RemoveBookmarkUseCase,
    // The user check (built from GetMeUseCase) that ProgramDetailLoader asks.
    val isUserConnectedUseCase: DetailProgramDispatchFunction,
    private val batchTracking: BatchAnalytics,
    private val pianoTracking: PianoTrackingManager,
    private val toaster: Toaster,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), DetailProgramActions, EpisodeListActions, LocationProgramActions, BookmarkActions, RetryActions,
    F9.c_2, F9.d_2, F9.e_2 {

    //-------------------------------------------------------------------------
    // Internal states
    //-------------------------------------------------------------------------

    lateinit var appConfigState: ApiResult

    // Set only once the config load succeeds. Reading it before then, or after a config error,
    // throws UninitializedPropertyAccessException.
    lateinit var appConfig: AppConfig

    // Stays in LoadingState until the config and detail loads end in an error, or until the
    // combine in fetchProgramDetail maps a detail.
    private val _uiState = MutableStateFlow<UiBase>(LoadingState())

    //-------------------------------------------------------------------------
    // Public UI states
    //-------------------------------------------------------------------------

    /** Screen state */
    val uiState = _uiState.asStateFlow()

    // Has no replay and no buffer, so an action emitted while nothing collects is lost.
    internal val pendingMessages = MutableSharedFlow<UiAction>()

    private val _detailProgram = MutableStateFlow<DetailProgram?>(null)

    val detailProgram = _detailProgram.asStateFlow()

    // StateFlow keeps only the latest value and skips a value equal to the current one, so a
    // repeated equal event is not delivered again.
    private val _navigationEvents = MutableStateFlow<Any?>(null)

    val navigationEvents = _navigationEvents.asStateFlow()

    private val _bookmarkEvents = MutableStateFlow<Any?>(null)

    val bookmarkEvents = _bookmarkEvents.asStateFlow()

    // The two sheets of the screen: each shows while its state is not null.
    private val _whereToWatchBottomSheet = MutableStateFlow<WhereToWatchBottomSheetState?>(null)

    val whereToWatchBottomSheet = _whereToWatchBottomSheet.asStateFlow()

    private val _castingBottomSheet = MutableStateFlow<CastingBottomSheetState?>(null)

    val castingBottomSheet = _castingBottomSheet.asStateFlow()

    /** The actions that the screen runs (share), under the name that the route collects. */
    val sideEvents get() = pendingMessages

    //-------------------------------------------------------------------------
    // Internal data (from arguments or constants)
    //-------------------------------------------------------------------------

    /** Current programId. From the arguments of the fragment */
    override val programId: String = ArgsParser.detailProgramArgs(savedStateHandle).programId

    // Null when the screen was opened without a broadcast. It is parsed from the same saved state
    // as programId.
    val broadcastId: String? = ArgsParser.detailProgramArgs(savedStateHandle).broadcastId

    //-------------------------------------------------------------------------
    // Init code
    //-------------------------------------------------------------------------

    init {
        // The config is loaded before the detail because every later load and bookmark call needs
        // it. refreshDetail and onBookmarkClicked read appConfigState directly and throw if called
        // before this assignment.
        viewModelScope.launch(uiContext) {
            LoadConfigLambda(this@DetailProgramViewModel)()
        }
    }


    //-------------------------------------------------------------------------
    // Event handlers (onXxxxYyyyClicked xxxYyyyEventFlow)
    //-------------------------------------------------------------------------

    /**
     * Called when the user clicks on a location item.
     * The item provides the URL to open
     */
    fun onLocationProgramClicked(locationProgramClicked: LocationProgram) {
        // Without a redirection URL, neither tracking nor navigation happens.
        val url = locationProgramClicked.redirectionUrl ?: return
        // listOfNotNull drops the publication date when yearOfProduction is null. The rest is
        // spread into the vararg.
        pianoTracking.sendEventAsync(
            *listOfNotNull(
                AnalyticsParam(AnalyticsKeys.CLICK_LABEL, locationProgramClicked.name),
                AnalyticsParam(AnalyticsKeys.CLICK_SECTION, "O\u00f9 regarder le programme"),
                AnalyticsParam(PianoTrackingManager.GENRE, locationProgramClicked.gender),
                locationProgramClicked.yearOfProduction?.let {
                    AnalyticsParam(
                        PianoTrackingManager.DATE_PUBLICATION,
                        it
                    )
                }
            ).toTypedArray()
        )
        navigator.navigateTo(Uri.parse(url))
    }

    /** The route's name for a click on a place to watch. */
    override fun onClickLocationProgram(locationProgram: LocationProgram) = onLocationProgramClicked(locationProgram)

    override fun onClickBack() {
        navigator.navigateUp()
    }

    /** Plays the program's first video in the video player, with the player id the article pages use. */
    override fun onClickPlayVideo() {
        val videoId = detailProgram.value?.videoIdList?.firstOrNull() ?: return
        navigator.navigate(R.id.dailymotionPlayerFragment, bundleOf("dailymotionVideoId" to videoId, "dailymotionPlayerId" to "xqybo"))
    }

    /** The guest's prompt opens the register flow, as the editorial sign-up. */
    override fun onClickSignUp() {
        navigator.navigate(R.id.registerFlow, bundleOf(SigningFlow.KEY to SigningFlow.EDITO_REGISTER))
    }

    /** The guest's prompt opens the sign-in flow, as the editorial login. */
    override fun onClickLogin() {
        navigator.navigate(R.id.loginFlow, bundleOf(SigningFlow.KEY to SigningFlow.EDITO_LOGIN))
    }

    /** Opens the sheet with every place to watch the loaded program; nothing before it loads. */
    override fun onClickShowWhereToWatch() {
        val detail = detailProgram.value ?: return
        _whereToWatchBottomSheet.value =
            WhereToWatchBottomSheetState(detailProgramWhereToWatchListViewItemMapper(appConfig, detail))
    }

    /** Shares the shown program's title and page (a config error's toast in its place); nothing before it shows. */
    override fun onClickShare() {
        val currentState = _uiState.value
        if (currentState is DataWrapper<*>) {
            viewModelScope.launch { AppConfigObserver(this@DetailProgramViewModel, currentState).invoke() }
        }
    }

    /** Puts the opened broadcast, else the next one, in the calendar; nothing before the program shows or without one. */
    override fun onClickCalendar() {
        val currentState = _uiState.value
        val detail = detailProgram.value ?: return
        val dateRange = getDurationOfBroadcastDetailUseCase(detail, broadcastId) ?: return
        if (currentState is DataWrapper<*>) {
            viewModelScope.launch { ScheduleItemEmitter(this@DetailProgramViewModel, currentState, dateRange).invoke() }
        }
    }

    fun onHideWhereToWatchBottomSheet() {
        _whereToWatchBottomSheet.value = null
    }

    /** Opens the sheet with the loaded program's whole casting; nothing before it loads. */
    override fun onClickSeeMoreCasting() {
        val detail = detailProgram.value ?: return
        _castingBottomSheet.value =
            CastingBottomSheetState(ArrayList(detail.castingList.mapNotNull(detailProgramCastingActorViewItemMapper)))
    }

    fun onHideCastingBottomSheet() {
        _castingBottomSheet.value = null
    }

    // Ignored unless content is shown and the config loaded. The mapped state replaces whatever
    // _uiState holds when the coroutine runs.
    override fun loadEpisodes() {
        val currentState = _uiState.value
        val appConfigState = appConfigState
        if (currentState is DataWrapper<*> && appConfigState is AppConfigSuccess) {
            viewModelScope.launch {
                _uiState.value = detailProgramUIStateEpisodePaginationMapper(currentState, appConfigState)
            }
        }
    }

    // Loads the chosen season's episodes into the shown content, under the same conditions as
    // loadEpisodes.
    override fun refreshDetail(season: Season) {
        val currentState = _uiState.value
        val appConfigState = appConfigState
        if (currentState is DataWrapper<*> && appConfigState is AppConfigSuccess) {
            viewModelScope.launch {
                _uiState.value = detailProgramUIStateEpisodeListMapper(currentState, appConfigState, season)
            }
        }
    }

    // Nothing happens unless the config loaded. A guest is sent to the sign-up (the guest's
    // prompt) and no bookmark changes. A state that is not content counts as not bookmarked, so
    // the click adds.
    override fun onBookmarkClicked(id: String) {
        val currentState = _uiState.value
        val appConfigState = appConfigState
        viewModelScope.launch {
            val config = (appConfigState as? AppConfigSuccess)?.data as? AppConfig ?: return@launch
            if (!isUserConnectedUseCase.hasCurrentUser()) return@launch onClickSignUp()
            if (((currentState as? DataWrapper<*>)?.data as? DetailProgramUiData)?.isBookmarked == true) {
                removeBookmarkUseCase(id.toInt())
            } else {
                // The program's format stands as the bookmark's rubric, as the home blocks send it.
                addBookmarkUseCase(id.toInt(), BookmarkType.PROGRAM, detailProgram.value?.format.orEmpty(), null)
            }
        }
    }

    /**
     * Call the load detail program use case.
     * * Set the value for uiState on error, or the detail program on success
     * * Analytics filled
     */
    internal suspend fun fetchProgramDetail() {
        // On error, the config message is shown with a prefix that separates it from detail-load
        // errors.
        when (val configState = appConfigState) {
            is ApiError -> {
                _uiState.value = ErrorState("[AppConfig] " + configState.reason, null)
                // appConfig stays uninitialized. No bookmark observation or detail load is
                // started.
                return
            }

            is AppConfigSuccess -> {
                appConfig = configState.data as AppConfig
            }
        }
        // Keeps the screen state in sync with the bookmark of this program
        combine(
            detailProgram.filterNotNull(),
            getBookmarkAsFlowUseCase(appConfig, programId.toInt())
        ) { detail, bookmark ->
            _uiState.value = ProgramDetailLoader(this)(detail, bookmark)
        }.launchIn(viewModelScope)
        when (val result = getDetailProgramUseCase.loadDetailProgram(appConfig, programId)) {
            is ApiError -> {
                // After an error, _detailProgram stays null, so the combine never overwrites this
                // state.
                _uiState.value = ErrorState(result.reason, null)
            }

            is AppConfigSuccess -> {
                val detail = result.data as DetailProgram
                // Send analytics
                batchTracking.trackPageView(
                    TrackedScreen.DetailProgram,
                    detail.format,
                    detail.genre,
                    detail.title,
                    detail.url
                )
                // Send analytics
                pianoTracking.sendEvent(
                    *listOfNotNull(
                        AnalyticsParam(AnalyticsKeys.PAGE_NAME, detail.title),
                        AnalyticsParam(
                            AnalyticsKeys.PAGE_SECTION,
                            pianoTracking.getScreenTitle(pianoTracking.screenId)
                        ),
                        AnalyticsParam(PianoTrackingManager.GENRE, detail.genre),
                        detail.yearOfProduction?.let {
                            AnalyticsParam(PianoTrackingManager.DATE_PUBLICATION, it)
                        }
                    ).toTypedArray()
                )
                // Content state is produced only through the combine reacting to this value, never
                // set directly here.
                _detailProgram.value = detail
            }
        }
    }
}
