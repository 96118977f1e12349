/*
 * Animates the pager to page 1 with a spring of stiffness 10000, suspending until the scroll
 * animation ends or is cancelled.
 */
package onboarding

import androidx.compose.animation.core.spring
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

internal class PagerRefreshLambda(
    private val pagingController: PagerState
) {
    suspend fun invoke(scope: CoroutineScope) {
        val spec = spring<Float>(stiffness = 10000.0f)
        pagingController.animateScrollToPage(1, animationSpec = spec)
    }
       }
