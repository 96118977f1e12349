/*
 * Turns a content result into the page state: either an error state holding a retry item, or the
 * mapped block items for the home placement. The login flag and the program bookmark ids are
 * passed to the mapper along with the blocks.
 */
package app.platforms

import app.catalog2.CatalogErrorData
import app.blocks.BlockPlacement
import com.ldf.tele7.ui.DataWrapper
import app.catalog2.CatalogUiData
import com.ldf.tele7.domain.model.block.Block
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import com.ldf.tele7.R as CR
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.ui.ErrorState

internal suspend fun PlatformsViewModel.loadPlatformState(
    config: AppConfig,
    result: ApiResult,
    isUserConnected: Boolean,
    favorites: List<String>,
) {
    // The connected flag is stored before any emit. signIn reads it to choose between bookmarking
    // and going to the account tab.
    this.isUserConnected = isUserConnected
    when (result) {
        is ApiError -> {
            val emptyPageError = resourcesProvider.getString(CR.string.error_type)
            // The lambda handed to platformsErrorUiMapper calls refresh, giving the error list a
            // way to reload the page.
            pageState.emit(
                ErrorState(
                    emptyPageError,
                    CatalogErrorData(listOf(platformsErrorUiMapper { refresh() })),
                ),
            )
        }

        is AppConfigSuccess -> {
            // The success data is cast to a list of blocks; a missing backdoor ads value is passed
            // as an empty string.
            @Suppress("UNCHECKED_CAST")
            pageState.emit(
                DataWrapper(
                    platformsUiMapper.mapBlocks(
                        config,
                        (result as AppConfigSuccess).data as List<Block>,
                        -1,
                        this,
                        getBackdoorAdsUseCase() ?: "",
                        isUserConnected,
                        favorites,
                        BlockPlacement.Home,
                        null,
                    ),
                ),
            )
        }
    }
}
