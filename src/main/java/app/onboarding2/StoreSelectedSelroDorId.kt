/*
 * Overwrites the selroDorId kept in the shared OnboardingSelectionState with the given id.
 */
package app.onboarding2

import selection.OnboardingSelectionState

class StoreSelectedSelroDorId() : (String) -> Unit {

    override operator fun invoke(id: String) {
        OnboardingSelectionState.selroDorId = id
    }
}
