package app.dallevex

import com.ldf.tele7.R
import com.ldf.tele7.ui.LoadingState

/**
 * Loads the catalog content list for the selected format/genre: emits a loading state, runs the
 * search catalog use case and maps the result into the UI state.
 */
internal class ReplaysContentLoader(private val vm: SearchViewModel, private val jwtToken: String?) {
    suspend fun load() {
        // Loading is emitted first, so the list is emptied until the mapped result below replaces
        // it.
        vm._uiState.emit(LoadingState())

        val uiState = vm.searchCatalogUiMapper.map(
            vm.appConfig,
            vm.searchCatalogUseCase(
                vm.appConfig,
                vm.getGenderMenu().copy(gender = vm.currentGenre?.id),
                jwtToken.orEmpty()
            ),
            vm,
            vm.getBackdoorAdsUseCase.isMediaAdsBackdoorEnabled(),
            vm.resourcesProvider.getFormattedString(R.string.catalog_title_catalog_genre, vm.currentGenre?.label),
            vm.getGenderMenu().id,
            vm.appConfigLoaded,
            vm.catalogItems
        )

        vm._uiState.emit(uiState)
    }
}
