/*
 * Checks that the onboarding store steps write into the shared OnboardingSelectionState object,
 * each call replacing the previous value.
 */
package app.onboarding2

import org.junit.Assert.assertEquals
import org.junit.Test
import selection.OnboardingSelectionState

class OnboardingSelectionTest {
    @Test
    fun stepsReplaceTheSharedSelection() {
        StoreSelectedPlatformIds()(listOf("netflix", "arte"))
        StoreSelectedPlatformIds()(listOf("canal"))
        StoreSelectedChannelFavouriteIds()(listOf("tf1"))
        StoreSelectedSelroDorId()("pack-2")
        // The second platform call replaced netflix and arte instead of adding to them.
        assertEquals(listOf("canal"), OnboardingSelectionState.platformIds)
        assertEquals(listOf("tf1"), OnboardingSelectionState.favouriteChannelIds)
        assertEquals("pack-2", OnboardingSelectionState.selroDorId)
    }
}
