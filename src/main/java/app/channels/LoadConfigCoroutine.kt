/*
 * Loads the app config before the channel list is built. It sets a loading state first, then
 * fetches the config. On an API error it emits an error state and returns early, so appConfig
 * keeps its previous value and no channel update starts.
 */
package app.channels

import app.errors.ApiError
import app.errors.AppConfigSuccess
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.ui.ErrorState
import com.ldf.tele7.ui.LoadingState
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

internal suspend fun loadConfig(viewModel: OnboardingChannelFavouriteViewModel, packId: String?) {
    viewModel.uiState.value = LoadingState()

    viewModel.appConfig = viewModel.appConfigUseCase.getAppConfig()
        .let {
            when (it) {
                is AppConfigSuccess -> {
                    it.data as AppConfig
                }
                is ApiError -> {
                    viewModel.uiState.emit(
                        ErrorState("", null)
                    )
                    return
                }
            }
        }

    // This is launched rather than called, so loadConfig returns without waiting for
    // updateChannels to finish.
    viewModel.viewModelScope.launch {
        updateChannels(viewModel, packId)
    }
}
