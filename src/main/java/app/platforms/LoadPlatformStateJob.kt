package app.platforms

import app.content.ErrorBlocks
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import com.ldf.tele7.R as CR
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.ui.ErrorState

internal suspend fun PlatformsViewModel.loadPlatformState(
    config: AppConfig,
    errorMessage: ApiResult<*>,
    pricing: Boolean,
    favorites: List<Bookmark?>,
) {
    // The pricing flag is stored before any emit. signIn reads it to choose between bookmarking
    // and going to the account tab.
    loading = pricing
    when (errorMessage) {
        is ApiError -> {
            val emptyPageError = resourcesProvider.getString(CR.string.common_error)
            bookmarkState.emit(
                ErrorState(
                    emptyPageError,
                    ErrorBlocks(
                        blocks = platformsErrorUiMapper.toBlocks { switchToAccountTab() },
                    ),
                ),
            )
        }

        is AppConfigSuccess -> {
            // The success data is cast to a block list without a check. A null menu is tracked as
            // "unknown".
            @Suppress("UNCHECKED_CAST")
            bookmarkState.emit(
                platformsUiMapper.toBlockPage(
                    assetManager = config,
                    blocks = (errorMessage as AppConfigSuccess<List<Block>>).data,
                    viewModel = this,
                    menu = menu?.name ?: "unknown",
                    backdoorAds = getBackdoorAdsUseCase.isMediaAdsBackdoorEnabled(),
                    bookmarkState = favorites,
                    pricing = pricing,
                ),
            )
        }
    }
}
