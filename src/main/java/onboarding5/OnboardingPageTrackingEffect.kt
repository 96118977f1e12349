/*
 * Watches the pager's current page and sends a page view for each page it settles on; page 1 is
 * never reported. Reaching lastPageIndex stops the auto scroll. Since collect does not return on
 * its own, run lasts until its coroutine is cancelled.
 */
package onboarding5

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import app.analytics.PianoTrackingManager
import app.ads.PianoPageTracker

class OnboardingPageTrackingEffect(
    private val pagerState: PagerState,
    private val viewModel: BaseOnboardingViewModel,
    private val analytics: PianoPageTracker
) {
    suspend fun run() {
        snapshotFlow { pagerState.currentPage }
            .collect { page ->
                val pageName = when (page) {
                    0 -> PianoTrackingManager.BVN_EVENT_ONBOARDING_PERSO_1
                    1 -> PianoTrackingManager.BVN_EVENT_ONBOARDING_PERSO_2
                    2 -> PianoTrackingManager.BVN_EVENT_ONBOARDING_PERSO_3
                    3 -> PianoTrackingManager.BVN_EVENT_ONBOARDING_PERSO_4
                    4 -> PianoTrackingManager.BVN_EVENT_ONBOARDING_PERSO_5
                    5 -> PianoTrackingManager.BVN_EVENT_ONBOARDING_PERSO_6
                    // Branches are checked in order, so if this index is 0 to 5, the fixed name
                    // above wins; unmatched pages get the generic event.
                    viewModel.onboardingPersonalizeLastPostSignPageIndex -> PianoTrackingManager.BVN_EVENT_ONBOARDING_PERSO_7
                    else -> PianoTrackingManager.BVN_EVENT_ONBOARDING_PERSO
                }
                if (page != 1) {
                    analytics.trackPageView(
                        listOf(PianoTrackingManager.PIANO_SPLASH_LOCATION, pageName)
                    )
                }
                if (page == viewModel.lastPageIndex) viewModel.stopAutoScroll()
            }
    }
}
