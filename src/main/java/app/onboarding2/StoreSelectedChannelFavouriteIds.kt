/*
 * Replaces the whole favourite channel id list kept in the shared OnboardingSelectionState.
 */
package app.onboarding2

import selection.OnboardingSelectionState

class StoreSelectedChannelFavouriteIds() : (List<String>) -> Unit {

    override operator fun invoke(ids: List<String>) {
        OnboardingSelectionState.favouriteChannelIds = ids
    }
}
