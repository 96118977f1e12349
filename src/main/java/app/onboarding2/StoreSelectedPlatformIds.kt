package app.onboarding2

import selection.OnboardingSelectionState

class StoreSelectedPlatformIds() : (List<String>) -> Unit {

    override operator fun invoke(ids: List<String>) {
        // Replaces the whole list rather than appending to the shared selection.
        OnboardingSelectionState.platformIds = ids
    }

    /**
     * Sends nothing itself: the steps keep each part as they go (on the account, or here until
     * there is one), and the post sign-up's SaveOnboardingChannelSelection sends what is kept here.
     */
    suspend fun submitOnboardingSelections() = Unit
}
