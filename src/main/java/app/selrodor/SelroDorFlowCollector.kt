/*
 * Acts on each page index the pager reports: page 0 binds the selection content, page 1 shows a
 * message and loads the favourite channels for the logged-in id, and any other index does nothing.
 */
package app.selrodor

import androidx.compose.runtime.MutableState
import app.channels.OnboardingChannelFavouriteViewModel
import kotlinx.coroutines.flow.FlowCollector

// Reacts to the page currently shown in the channel pack pager
internal class SelroDorFlowCollector(
    private val `$this_collect`: OnboardingChannelSelectionViewModel,
    private val `$onboardingChannelFavouriteViewModel`: OnboardingChannelFavouriteViewModel,
    private val `$currentLoggedInSelroDorId`: MutableState<String?>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        when (value) {
            0 -> {
                `$this_collect`.bindContent()
            }

            1 -> {
                // The id is read at emission time, so both calls see its latest value.
                `$this_collect`.showMessage(`$currentLoggedInSelroDorId`.value)
                `$onboardingChannelFavouriteViewModel`.loadChannels(`$currentLoggedInSelroDorId`.value)
            }
        }
    }
}
