package app.onboarding2

import app.bookmark2.GetDefaultSelectedPackIdUseCase
import selection.OnboardingSelectionState

class ShouldSendTemporaryOnboardingDataUseCase(val getDefaultSelectedPackIdUseCase: GetDefaultSelectedPackIdUseCase) : () -> Boolean {

    override operator fun invoke(): Boolean {
        val selectedPlatformIds = OnboardingSelectionState.platformIds
        val selectedFavouriteIds = OnboardingSelectionState.favouriteChannelIds
        // With no platforms and no favourites picked, there is something to send only for a
        // non-blank pack that differs from the default.
        if (selectedPlatformIds.isEmpty() && selectedFavouriteIds.isEmpty()) {
            if (!OnboardingSelectionState.selroDorId.isBlank()) {
                if (OnboardingSelectionState.selroDorId != getDefaultSelectedPackIdUseCase.defaultPackId) {
                    return true
                }
            }
            return false
        }
        return true
    }
}
