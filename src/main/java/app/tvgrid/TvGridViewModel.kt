/*
 * Holds the TV grid screen's state: it loads the app config and the grid, then narrows the loaded
 * grid by the chosen timeline and filter chips. It reports the result through flows that the
 * fragment collects. loadTvGridState reads appConfigState and tvGridState and writes its filtered
 * copy only to the grid state flow, so both must be set before it runs. Chip taps go through
 * toggleFilter, and reloads go through reload or refreshIfAllowed. Footer and chip clicks either
 * launch sign-in checks or navigate.
 */
package app.tvgrid

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.flow.UserServerFlowProvider
import app.analytics.BatchAnalytics
import app.analytics.PianoTrackingManager
import app.appconfig.GetAppConfigWithFallbackUseCase
import app.bookmark2.AddBookmark
import app.bookmark2.BookmarksByTypeProvider
import app.bookmark2.GetSelectedFavouriteChannelIdsUseCase
import app.bookmark2.ObserveSelectedSelroDorId
import app.bookmark2.PostBookmark
import app.config.MediaAdsBackdoorReader
import app.detail.mapper.DetailProgramDispatchFunction
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import app.model.label.ChannelsLabel
import app.model.label.DateLabel
import app.model.label.GendersLabel
import app.model.label.Label
import app.model.label.NotesLabel
import app.resources.ResourcesProvider
import app.settings.NetworkConnectedSupplier
import app.settings.SameDayChecker
import app.share.TvGridAction
import app.tvgrid2.AddFourteenDaysFunction
import app.tvgrid2.BroadcastFormatFilter
import app.tvgrid2.BroadcastProgramFilter
import app.tvgrid2.FavouriteChannelFilter
import app.tvgrid2.FilterTvGridAllBySubNavUseCase
import app.tvgrid2.GetTvGridAllForDateUseCase
import app.tvgrid2.CanReloadTvGridDataUseCase
import app.tvgrid2.SubtractTwoDaysFunction
import app.tvgrid2.TvGridSubNavSelector
import app.toaster.Toaster
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.tvgrid.TvGridAll
import com.ldf.tele7.domain.model.tvgrid.TvGridBroadcast
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.ErrorState
import com.ldf.tele7.ui.LoadingState
import com.ldf.tele7.ui.UiBase
import app.tvgrid.viewitem.TvGridListItem
import state.TvGridErrorData
import state.TvGridLists
import events2.AnalyticsKeys
import events2.AnalyticsParam
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.time.LocalDateTime
import modal.ModalTextArgs
import modal.ToChannelFavourite
import modal.ToSelroDor
import navigation.Navigator
import navigation.navigateSafely
import navigation.navigateWithDefaults
import state.SubNavAll
import state.SubNavNow
import state.SubNavFirstPart
import state.SubNavSecondPart
import state.SubNavSelection
import tvgrid.TvGridUiMapper
import tvgridui.TvGridNavigationInterface
import util.date.DateUtils

class TvGridViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    internal val navigator: Navigator,
    internal val getAppConfigUseCase: GetAppConfigWithFallbackUseCase,
    internal val getTvGridAllUseCase: GetTvGridAllForDateUseCase,
    private val tvGridAllFilterContentWithNotesUseCase: BroadcastProgramFilter,
    internal val tvGridAllFilterContentWithFavouritesUseCase: FavouriteChannelFilter,
    private val tvGridAllFilterContentWithGenderUseCase: BroadcastFormatFilter,
    private val getTvGridChannelsForSubNavUseCase: FilterTvGridAllBySubNavUseCase,
    private val getMinFilterDateUseCase: SubtractTwoDaysFunction,
    private val getMaxFilterDateUseCase: AddFourteenDaysFunction,
    internal val getBookmarksByTypeAsFlowUseCase: BookmarksByTypeProvider,
    val isSameDayUseCase: SameDayChecker,
    private val isNetworkConnectedUseCase: NetworkConnectedSupplier,
    internal val detailProgramDispatch: DetailProgramDispatchFunction?,
    internal val valueProvider: UserServerFlowProvider?,
    private val canReloadTvGridDataUseCase: CanReloadTvGridDataUseCase,
    private val getSelectedFavouriteChannelIdsUseCase: GetSelectedFavouriteChannelIdsUseCase,
    private val getSelectedSelroDorIdUseCase: ObserveSelectedSelroDorId,
    internal val getBackdoorAdsUseCase: MediaAdsBackdoorReader,
    internal val addBookmarkUseCase: PostBookmark,
    internal val removeBookmarkUseCase: AddBookmark,
    internal val resourcesProvider: ResourcesProvider,
    internal val tvGridUiMapper: TvGridUiMapper,
    internal val batchTracking: BatchAnalytics,
    internal val pianoTracking: PianoTrackingManager,
    internal val toaster: Toaster,
    getDefaultTvGridSubNavUseCase: TvGridSubNavSelector,
) : ViewModel(), TvGridNavigationInterface {

    // Starts as a LoadingState so the screen opens loading. toggleFilter and a manual reload set
    // it again, and toggleFilter clears it to null once its refresh ends.
    internal val loadingStateFlow = MutableStateFlow<LoadingState?>(LoadingState())
    val loadingState: StateFlow<LoadingState?> = loadingStateFlow.asStateFlow()
    // Reading this before AppConfigLoader assigns it throws, which is why loadTvGridState must
    // wait for the config.
    lateinit var appConfigState: ApiResult
    // The unfiltered grid. loadTvGridState only reads it, so changing a chip always filters from
    // the full data again.
    var tvGridState: ApiResult? = null
    private val _tvGridStateFlow = MutableStateFlow<ApiResult?>(null)
    val tvGridStateWrapper: StateFlow<ApiResult?> = _tvGridStateFlow.asStateFlow()

    // The screen's state, written by TvGridItemsBuilder: DataWrapper(TvGridLists) once the grid is
    // built, else ErrorState (its TvGridErrorData holds the rows shown in place of the lists).
    val uiState = MutableStateFlow<UiBase?>(null)
    // The timeline list's rows and the all-day grid's rows.
    val gridItems: Flow<Pair<List<Any?>, List<TvGridListItem>>> = uiState.mapNotNull { state ->
        val lists = (state as? DataWrapper<*>)?.data as? TvGridLists
        val error = (state as? ErrorState)?.error as? TvGridErrorData
        @Suppress("UNCHECKED_CAST")
        when {
            lists != null -> lists.simpleItems to (lists.allDayItems as List<TvGridListItem>)
            error != null -> error.tvGridViewItems to (error.tvGridAllDayViewItem as List<TvGridListItem>)
            else -> null
        }
    }
    // The lists show once the grid is built.
    val isContentVisible: Flow<Boolean> = uiState.map { it is DataWrapper<*> }

    // True only when the unfiltered grid loaded successfully; null or an ApiError gives false.
    fun hasCachedGrid(): Boolean = tvGridState is AppConfigSuccess

    // The default sub-navigation depends on the current hour of the day
    internal var subNavSelected: SubNavSelection =
        DateUtils.getCurrentZonedLocaleDateTime().let { time ->
            if (time.hour >= 13 && time.hour < 18) SubNavSecondPart else SubNavNow
        }
        set(value) {
            field = value
            // The initializer assigns the field without running this setter, which matters because
            // subNavSelectedFlow is declared below and is not yet set at that point.
            subNavSelectedFlow.value = value
        }

    // The selected timeline, for the fragment to scroll the simple list back up when it changes.
    val subNavSelectedFlow = MutableStateFlow(subNavSelected)

    // The date picker and toasts that the fragment runs (its collector's mode 1).
    internal val channelsFlow = MutableSharedFlow<TvGridAction>()
    val stateDate: SharedFlow<TvGridAction> = channelsFlow.asSharedFlow()
    // Only seeds selectedFiltersFlow; toggleFilter and loadTvGridState work on the flow's value.
    private var selectedFilters: List<Label> = emptyList()
    // The genres picked in the genre sheet; the genre label filters the grid by them.
    internal var selectedGenders: List<String> = emptyList()
    // Starts at the current time; TvGridDateLambda replaces it with the picked day at the current
    // hour and minute.
    var filterDate: LocalDateTime = DateUtils.getCurrentZonedLocaleDateTime()
    internal val selectedFiltersFlow = MutableStateFlow(selectedFilters)

    // Set by TvGridDateLambda: true when the picked day differs from filterDate.
    var isDateChanged = false

    // The number of grid pages asked for so far; needsReload compares it with totalPages, and a
    // manual reload resets it to 1.
    var reloadCount: Int = 1
    // Epoch millis of the last refresh, given to canReload so that an automatic refresh can be
    // refused; refreshIfAllowed renews it before reloading.
    private var lastReloadTime: Long = DateUtils.toEpochMillis(DateUtils.getCurrentZonedLocaleDateTime())

    init {
        // The rows are built from each grid state (AppConfigLoader starts TvGridItemsBuilder).
        viewModelScope.launch(block = AppConfigLoader(this))
        viewModelScope.launch {
            // The loader fetches the config first, because loadTvGridState reads appConfigState,
            // then the grid of filterDate.
            tvGridLoader(isReload = false)
        }
        // A pack or favourite channels chosen in the settings reload the grid (the first values
        // are those of the load above).
        viewModelScope.launch {
            // distinctUntilChanged ignores repeated pairs, and drop(1) skips the current settings.
            // Each later change calls reload(true), which shows loading and restarts paging.
            combine(getSelectedSelroDorIdUseCase(), getSelectedFavouriteChannelIdsUseCase()) { pack, channels -> pack to channels }
                .distinctUntilChanged().drop(1).collect { reload(true) }
        }
    }

    // Derives the displayed grid in three steps on ioDispatcher: it syncs the config's chip
    // states, narrows the grid by timeline, then narrows it by each selected chip.
    internal suspend fun loadTvGridState() = withContext(ioDispatcher) {

        val currentAppConfigState = appConfigState
        if (currentAppConfigState is AppConfigSuccess) {
            val appConfig = currentAppConfigState.data as AppConfig
            val gridFilters = appConfig.gridFilter
            // Every config filter is first unchecked. Then each one whose name equals a selected
            // label's text is checked again; for example, a label matching only the second
            // filter's name leaves just index 1 checked. Labels with no match change nothing.
            val copyGridFilters = gridFilters
                .map {
                    it.copy(checked = false)
                }

            var updatedAppConfig = appConfig.withGridFilter(copyGridFilters)

            selectedFiltersFlow
                .value.forEach { selected ->
                    val newSelectedIndex =
                        gridFilters.indexOfFirst { it.name == selected.text }
                    if (newSelectedIndex >= 0) {
                        val updatedGridFilters = updatedAppConfig.gridFilter.toMutableList()
                        updatedGridFilters[newSelectedIndex] = gridFilters[newSelectedIndex].copy(checked = true)
                        updatedAppConfig = updatedAppConfig.withGridFilter(updatedGridFilters)
                    }
                }

            // Stores the rebuilt config so the chips' checked states follow selectedFiltersFlow.
            appConfigState = AppConfigSuccess(updatedAppConfig)
        }

        val subNavFilterChannels = subNavSelected

        // An ApiError passes through unchanged, and a grid not yet loaded becomes ApiError code 4,
        // so the later steps never see null.
        var tvGridResult: ApiResult = when (val currentTvGridState = tvGridState) {
            is ApiError -> currentTvGridState

            is AppConfigSuccess -> {
                // Every timeline keeps the grid's other data and replaces its channels with those
                // the use case keeps for that timeline.
                when (subNavFilterChannels) {
                    SubNavFirstPart,
                    SubNavNow,
                    SubNavSecondPart,
                    SubNavAll ->
                        AppConfigSuccess(
                            (currentTvGridState.data as TvGridAll).copy(
                                channels = getTvGridChannelsForSubNavUseCase(
                                    currentTvGridState.data as TvGridAll,
                                    subNavFilterChannels
                                )
                            )
                        )
                }
            }

            null ->
                ApiError(4, "getTvGridAllForSubNav: tvGridState is null")
        }

        // Chips apply in their order in the list, each narrowing the previous result; an ApiError
        // skips filtering.
        tvGridResult = when (val currentResult = tvGridResult) {
            is ApiError -> currentResult

            is AppConfigSuccess -> {
                val selectedLabels = selectedFiltersFlow.value
                val tvGridSuccess = currentResult.data as TvGridAll
                if (selectedLabels.isNotEmpty()) {
                    var filteredData = tvGridSuccess
                    for (selected in selectedLabels) {
                        when (selected) {
                            // The date chip only changes which day is fetched, so it leaves the
                            // loaded grid as is.
                            DateLabel.INSTANCE -> {
                                // The date does not filter the loaded grid
                            }

                            // Keeps broadcasts matching the genres from the genre sheet; an
                            // unchanged selectedGenders list gives the same result on every load.
                            GendersLabel.INSTANCE -> {
                                filteredData =
                                    tvGridAllFilterContentWithGenderUseCase.filterByFormatIds(
                                        filteredData,
                                        selectedGenders
                                    )
                            }

                            ChannelsLabel.INSTANCE -> {
                                // Blocks this ioDispatcher thread until the favourite-channel
                                // filter finishes, so the next chip sees its result.
                                runBlocking {
                                    filteredData =
                                        tvGridAllFilterContentWithFavouritesUseCase.filterFavouriteChannels(
                                            filteredData
                                        )
                                }
                            }

                            NotesLabel.INSTANCE -> {
                                filteredData =
                                    tvGridAllFilterContentWithNotesUseCase.keepBroadcastsWithProgram(
                                        filteredData
                                    )
                            }
                        }
                    }
                    AppConfigSuccess(filteredData)
                } else {
                    AppConfigSuccess(tvGridSuccess)
                }
            }
        }

        // Only the derived flow is written; tvGridState keeps the full grid for the next filtering
        // and for openBroadcastDetail.
        _tvGridStateFlow.value = tvGridResult
    }

    // False once the last page is loaded, and otherwise true only for a successful grid with more
    // than six channels. For example, totalPages 2, reloadCount 1 and 10 channels give true; 5
    // channels or an ApiError give false.
    fun needsReload(data: ApiResult): Boolean {
        // No reload when the last loaded page is the current one
        when (data) {
            is ApiError -> {}
            is AppConfigSuccess -> {
                if ((data.data as TvGridAll).totalPages == reloadCount) {
                    return false
                }
            }
        }
        val size = ((data as? AppConfigSuccess)?.data as? TvGridAll)?.channels
            ?.size ?: 0
        return size > 6
    }

    // Only stores the genres; the grid is refiltered by them on the next loadTvGridState.
    fun updateGenders(genders: List<String>) {
        selectedGenders = genders
    }

    // The footer's buttons: a guest's sign-in, the signed-in user's pack and favourite channels.
    fun onLoginClicked() {
        viewModelScope.launch { gridRegisterCheck() }
    }

    // The filter bar's chips (TvGridFilterListMapper): the day opens the date picker, the notes and
    // the channels need a signed-in user, the genres open their sheet.
    override fun onDateClicked() {
        viewModelScope.launch { scheduleRangeEmitter() }
    }

    override fun onNotesClicked() {
        viewModelScope.launch { notesSigningCheck() }
    }

    override fun onMyChannelsClicked() {
        viewModelScope.launch { gridSigningCheck() }
    }

    // The genre chip opens its sheet directly, with no launched check.
    override fun onGendersClicked() = navigateSafely(navigator, R.id.tvGridGenderBottomSheet)

    fun onManagerCoverClicked() = navigateSafely(navigator, R.id.action_global_modal, bundleOf("modalArgs" to ToSelroDor))

    fun onAddCoverClicked() = navigateSafely(navigator, R.id.action_global_modal, bundleOf("modalArgs" to ToChannelFavourite))

    // Every other chip toggles on and off. The genre and date chips are added again on every call
    // even when already present, so tapping them keeps them selected.
    fun toggleFilter(filter: Label) {
        loadingStateFlow.value = LoadingState()

        selectedFiltersFlow.value.toMutableList().let {
            if (it.contains(filter) && filter != GendersLabel.INSTANCE && filter != DateLabel.INSTANCE) it.remove(
                filter
            )
            else it.add(filter)

            selectedFiltersFlow.value = it
        }

        viewModelScope.launch {
            // Runs the refresh in this launched coroutine, so the loading state is cleared only
            // after it returns.
            RefreshTimeCoroutine(this@TvGridViewModel, filter)(this)

            loadingStateFlow.value = null
        }
    }

    // Searches the broadcasts of every channel in the unfiltered grid, not just the shown ones. It
    // does nothing when the grid has not loaded successfully.
    fun openBroadcastDetail(id: String) {
        val currentTvGridState = tvGridState
        if (currentTvGridState is AppConfigSuccess) {
            val allSubNavFiltersFromConfig = (currentTvGridState.data as TvGridAll)
                .channels
                .flatMap { channel ->
                    channel
                        .broadcasts
                }

            val broadcast: TvGridBroadcast? = allSubNavFiltersFromConfig.find { it.id == id }
            val program = broadcast?.program

            if (broadcast != null && program != null) {
                pianoTracking.sendEvent(
                    AnalyticsParam(AnalyticsKeys.PROGRAM_NAME, broadcast.title),
                    AnalyticsParam(
                        AnalyticsKeys.SUB_NAV,
                        pianoTracking.getProgrammePartLabel(
                            subNav = subNavSelected
                        )
                    ),
                    AnalyticsParam(AnalyticsKeys.SECTION, "Grille Header"),
                )

                navigator.navigateWithDefaults(
                    R.id.broadcastDetailDialogFragment,
                    bundleOf(
                        "modalArgs" to ModalTextArgs(
                            program.id,
                            broadcast.id,
                        ),
                    ),
                )
                return
            }

            // Reached when no broadcast has this id or the match has no program; the user gets a
            // toast instead of navigation.
            viewModelScope.launch {
                val message = app.mapper.TvGridUiMapperImpl.NO_DATA_ERROR
                toaster.getToast(message)
            }
        }
    }

    // A manual refresh skips the canReload check; an automatic one runs only when it passes.
    fun refreshIfAllowed(isManualRefresh: Boolean) {

        if (!isManualRefresh && !canReloadTvGridDataUseCase.canReload(lastReloadTime)) {
            return
        }
        lastReloadTime = DateUtils.toEpochMillis(DateUtils.getCurrentZonedLocaleDateTime())
        reload(isManualRefresh)
    }

    // A manual reload shows loading and restarts paging at 1. A non-manual one keeps reloadCount,
    // so a load-more call fetches the next page.
    fun reload(isManualRefresh: Boolean) {
        if (isManualRefresh) {
            loadingStateFlow.value = LoadingState()
            reloadCount = 1
        }
        viewModelScope.launch { tvGridLoader(isReload = isManualRefresh) }
    }
}
