/*
 * Animates the given pager to page 1 on a stiff spring, suspending until the scroll finishes.
 */
package app.selrodor

import androidx.compose.animation.core.spring
import androidx.compose.foundation.pager.PagerState

private class SelroDorDelayJob(private val `$this_collectIn`: PagerState) {
    suspend fun run() {
        `$this_collectIn`.animateScrollToPage(1, animationSpec = spring(stiffness = 10_000F))
    }
}
