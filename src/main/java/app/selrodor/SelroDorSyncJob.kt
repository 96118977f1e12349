/*
 * Ties the pager to SelroDorFlowCollector: snapshotFlow re-reads currentPage when it changes and
 * emits only values unlike the last one, so each page switch is handled once. The first emission
 * is the page current when collection starts, and run only ends when its coroutine is cancelled.
 */
package app.selrodor

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.channels.OnboardingChannelFavouriteViewModel

private class SelroDorSyncJob(
    private val `$this_collectIn`: PagerState,
    private val `$onboardingChannelSelectionViewModel`: OnboardingChannelSelectionViewModel,
    private val `$onboardingChannelFavouriteViewModel`: OnboardingChannelFavouriteViewModel,
    private val `$currentLoggedInSelroDorId`: MutableState<String?>
) {
    suspend fun run() {
        snapshotFlow { `$this_collectIn`.currentPage }.collect(
            SelroDorFlowCollector(
                `$onboardingChannelSelectionViewModel`,
                `$onboardingChannelFavouriteViewModel`,
                `$currentLoggedInSelroDorId`
            )
        )
    }
}
