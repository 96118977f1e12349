/*
 * Tracks a change from the selected pack to packId, if one is selected.
 */
package app.channels

internal suspend fun packSelection(viewModel: OnboardingChannelFavouriteViewModel, packId: String) {
    viewModel.selectedPackId?.let { selectedPackId ->
        viewModel.trackPianoSelectedChannelFavouriteUseCase(selectedPackId, packId)
    }
}
