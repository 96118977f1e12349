package app.tvgrid

import app.errors.ApiError
import app.errors.AppConfigSuccess

suspend fun RoomListViewModel.tvGridLoader(isReload : Boolean) {
    appConfigState = getAppConfigUseCase()
    val result = getTvGridAllUseCase(
        getTime = filterDate,
        reloadCount = reloadCount,
    )
    when (result) {
        is AppConfigSuccess -> {
            // A reload always replaces the state, even a stored error.
            if (isReload) {
                tvGridState = result
            } else {
                // An earlier ApiError is kept, and a null state takes the result as-is.
                when (val currentState = tvGridState) {
                    is ApiError -> {}

                    null -> {
                        tvGridState = result
                    }

                    is AppConfigSuccess -> {
                        val allChannelsList = currentState.data.channels
                        val newAppConfig = AppConfigSuccess(
                            currentState.data.copy(
                                channels = result.data.channels - allChannelsList,
                                totalPages = result.data.totalPages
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
    // Runs on every path, including errors.
    loadTvGridState()
}
