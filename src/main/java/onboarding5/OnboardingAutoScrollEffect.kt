/*
 * Animates the pager to page index 1 with a very stiff spring; run suspends until that scroll
 * ends.
 */
package onboarding5

import androidx.compose.animation.core.spring
import androidx.compose.foundation.pager.PagerState

class OnboardingAutoScrollEffect(private val pagerState: PagerState) {
    suspend fun run() {
        pagerState.animateScrollToPage(1, animationSpec = spring(stiffness = 10000f))
    }
}
