/*
 * Saves the chosen favourite channel ids, with a null list counting as empty, then starts the
 * batch save in the given scope and navigates home without waiting for it.
 */
package app.selrodor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class SelroDorLoadJob(
    private val `$this_postDelayed`: CoroutineScope,
    private val `$onboardingChannelSelectionViewModel`: OnboardingChannelSelectionViewModel,
    private val `$channelIds`: List<String?>?
) {
    suspend fun run() {
        `$onboardingChannelSelectionViewModel`.setSelectedChannelFavouriteIdsUseCase(
            `$channelIds` ?: emptyList()
        )
        `$this_postDelayed`.launch { SaveSelroDorToBatchJob(`$onboardingChannelSelectionViewModel`).run() }
        `$onboardingChannelSelectionViewModel`.navigator.navigateToHomeFragment()
    }
}
