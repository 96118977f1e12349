/*
 * Turns one combined emission into a UI state through lastNewsUiMapper and emits it, with the
 * backdoor ads value read on each call.
 */
package app.lastnews

import app.errors.ApiResult
import com.ldf.tele7.domain.model.account.BookmarkArticle

internal suspend fun LastNewsViewModel.lastNewsState(
    isLoadingTemp: Boolean,
    rubricState: ApiResult,
    bookmarks: List<*>,
    rubricId: Int
) {
    // Stored because runSigningFlow branches on this flag.
    isLoading = isLoadingTemp
    uiStateFlow.emit(
        lastNewsUiMapper(
            appConfig,
            rubricState,
            rubricId,
            this,
            getBackdoorAdsUseCase(),
            isLoadingTemp,
            // The news list marks the bookmarked articles by their ids.
            bookmarks.filterIsInstance<BookmarkArticle>().map { it.objectId.toString() }
        )
    )
}
