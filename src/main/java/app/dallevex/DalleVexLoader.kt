package app.dallevex

import events2.AnalyticsKeys
import events2.AnalyticsParam
import androidx.lifecycle.viewModelScope
import app.menu.BookmarkType
import com.ldf.tele7.R
import com.ldf.tele7.ui.ErrorState
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import app.errors.ApiError
import app.errors.AppConfigSuccess
import app.errors.ApiResult
import ba.ExplorerErrorUi
import com.ldf.tele7.domain.model.account.BookmarkProgram
import com.ldf.tele7.domain.model.appconfig.AppConfig

/**
 * Loads the initial last-replays screen: resolves the app config (mapping a config failure to an
 * error state), maps the genre menu if a format is set, sends the analytics event, wires the
 * catalog-content flow (the fetched replays, the bookmarked programs and the signed-in flag, mapped
 * by [showContent]) and calls [SearchViewModel.navigateToCatalog].
 */
internal class DalleVexLoader(private val vm: SearchViewModel) {
    suspend fun load() {

        // A config failure emits an error with an empty gender state and returns, so nothing below
        // runs.
        val appConfigResultQuery = vm.getAppConfigUseCase.getAppConfig()
        when (appConfigResultQuery) {
            is ApiError -> {
                vm._uiState.emit(ErrorState(vm.resourcesProvider.getString(R.string.placeholder_error_replays), ExplorerErrorUi(emptyList())))
                return
            }
            is AppConfigSuccess -> {
                vm.appConfig = appConfigResultQuery.data as AppConfig
            }
        }

        val genre = vm.getGenderMenu()
        // The genre menu is built only when a format is set; otherwise currentGenre keeps its
        // earlier value, possibly null.
        genre.format?.let { format ->
            val appConfigQuery = vm.appConfig
            val availableGenders = vm.getGendersForFormatUseCase.invoke(appConfigQuery, format).filter { !it.hidden }
            val genderFilterUi =
                vm.genderMenuUiMapper.toGenderFilterUi(appConfigQuery, availableGenders, genre.id, genre.type)
            // Throws NoSuchElementException if the mapper yields no options, for example when
            // every gender is hidden.
            val defaultGender = genderFilterUi.options.first()
            vm.currentGenre = defaultGender
            vm._resultState.emit(genderFilterUi)
        }

        val genderMenu = vm.getGenderMenu()
        val pianoTracking = vm.pianoTracking
        val laTitle = vm.lastReplayToolbarTitleUiMapper.getCatalogTitle(genderMenu)
        // With no selected genre, navigation action 1 is sent as an empty string.
        val currentGenre = vm.currentGenre?.label ?: ""
        pianoTracking.sendEventAsync(
            AnalyticsParam(AnalyticsKeys.ZORIGINE_FEATURE_CATALOGUE, laTitle),
            AnalyticsParam(AnalyticsKeys.NAVIGATION_ACTION_0, pianoTracking.getScreenTitle(pianoTracking.startScreenId)),
            AnalyticsParam(AnalyticsKeys.NAVIGATION_ACTION_1, currentGenre),
        )

        // The combined flow runs in viewModelScope and keeps running after load() returns, until
        // that scope is cancelled.
        vm.appConfig.let { appConfig ->
            combine(
                vm.events,
                vm.getBookmarksByTypeAsFlowUseCase.observeBookmarksByType(appConfig, BookmarkType.PROGRAM),
                vm.valueProvider.flow()
            ) { result, bookmarks, isLoggedIn -> showContent(result, bookmarks, isLoggedIn) }
                .launchIn(vm.viewModelScope)
        }

        // Runs only after the content flow is wired.
        vm.navigateToCatalog(null)
    }

    /**
     * One combined emission: the signed-in flag and the bookmarked program ids are kept for the
     * bookmark toggle and the searches, then the fetched replays become the screen's state.
     */
    private suspend fun showContent(result: ApiResult, bookmarks: List<*>, isLoggedIn: Boolean) {
        vm.appConfigLoaded = isLoggedIn
        vm.catalogItems = bookmarks.filterIsInstance<BookmarkProgram>().map { it.objectId.toString() }
        vm._uiState.emit(
            vm.dalleVexUiMapper.buildExplorerScreen(
                vm.appConfig, result, vm,
                vm.resourcesProvider.getString(R.string.placeholder_error_replays),
                vm.getGenderMenu().id, false, vm.catalogItems
            )
        )
    }
}
