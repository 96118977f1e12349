/*
 * Refreshes the app config and fetches the grid page for the filter date and reload count. A
 * reload or a first load replaces tvGridState, and a later page is merged into it. An error result
 * always overwrites the state.
 */
package app.tvgrid

import app.errors.ApiError
import app.errors.AppConfigSuccess
import com.ldf.tele7.domain.model.tvgrid.TvGridAll

suspend fun TvGridViewModel.tvGridLoader(isReload : Boolean) {
    appConfigState = getAppConfigUseCase()
    val result = getTvGridAllUseCase(filterDate, reloadCount)
    when (result) {
        is AppConfigSuccess -> {
            if (isReload) {
                tvGridState = result
            } else {
                // A held error stays in place even when this page succeeds.
                when (val currentState = tvGridState) {
                    is ApiError -> {}

                    null -> {
                        tvGridState = result
                    }

                    is AppConfigSuccess -> {
                        // The loaded page's channels that aren't shown yet follow those shown.
                        val allChannelsList = (currentState.data as TvGridAll).channels
                        val newAppConfig = AppConfigSuccess(
                            (currentState.data as TvGridAll).copy(
                                channels = allChannelsList + ((result.data as TvGridAll).channels - allChannelsList),
                                totalPages = (result.data as TvGridAll).totalPages
                            )
                        )
                        tvGridState = newAppConfig
                    }
                }

            }
        }

        is ApiError -> {
            tvGridState = result
        }
    }
    loadTvGridState()
}
