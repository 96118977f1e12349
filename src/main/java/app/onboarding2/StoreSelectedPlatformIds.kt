package app.onboarding2

import selection.OnboardingSelectionState

class StoreSelectedPlatformIds() : (List<String>) -> Unit {

    override operator fun invoke(ids: List<String>) {
        // Replaces the whole list rather than appending to the shared selection.
        OnboardingSelectionState.platformIds = ids
    }
}
