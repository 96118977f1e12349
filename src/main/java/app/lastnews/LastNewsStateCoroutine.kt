package app.lastnews

import app.errors.ApiResult

internal suspend fun LastNewsViewModel.lastNewsState(
    isLoadingTemp: Boolean,
    rubricState: ApiResult,
    bookmarks: List<Bookmark>,
    rubricId: Int
) {
    // Kept on the view model so runSigningFlow can read the latest loading flag.
    isLoading = isLoadingTemp
    uiStateFlow.emit(
        lastNewsUiMapper.mapToUiState(
            appConfig,
            rubricState,
            rubricId,
            this,
            getBackdoorAdsUseCase(),
            isLoadingTemp,
            bookmarks
        )
    )
}
