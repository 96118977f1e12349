/*
 * Rebuilds the channel list for a pack. It finds the pack's channel ids from appConfig, using the
 * stored selected pack when packId is null. Favourites are refreshed only when packId differs from
 * selectedPackId. It then maps the config, the current channels and the pack's channels into a
 * data ui state.
 */
package app.channels

import com.ldf.tele7.ui.DataWrapper

internal suspend fun updateChannels(viewModel: OnboardingChannelFavouriteViewModel, packId: String?) {

    viewModel.allAvailableChannelsForPackId = viewModel.getChannelsForPackIdUseCase.findPackChannelIds(
        viewModel.appConfig,
        packId ?: viewModel.getSelectedPackIdUseCase.getSelectedPackId()
    )

    if (packId != viewModel.selectedPackId) {
        viewModel.selectedPackId = packId

        viewModel.favouriteIdsLiveData.value = viewModel.favouriteChannelFilter
            .filterFavouriteChannels(viewModel.allAvailableChannelsForPackId)
    }

    // This runs on every call, even when the pack is unchanged, so the current channelsFlow value
    // is always remapped.
    viewModel.uiState.value =
        DataWrapper(
            viewModel.onboardingChannelFavouriteSelectionUiMapper.map(
            viewModel.appConfig,
            viewModel.channelsFlow.value,
            viewModel.allAvailableChannelsForPackId
        )
        )
}
