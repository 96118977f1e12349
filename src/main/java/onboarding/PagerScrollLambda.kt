/*
 * Animates the pager to page 2 with a spring of stiffness 10000, suspending until the scroll
 * animation ends or is cancelled.
 */
package onboarding

import androidx.compose.animation.core.spring
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

internal class PagerScrollLambda( private val pagingController: PagerState ) {
     suspend fun invoke(scope: CoroutineScope) {
        val spec = spring<Float>(stiffness = 10000.0f)
        pagingController.animateScrollToPage(2, animationSpec = spec)
    }
      }
