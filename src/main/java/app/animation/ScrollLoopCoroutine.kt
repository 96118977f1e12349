/*
 * Repeats a frame-tick callback once per frame while the scope is active. The duration scale is
 * read once, before the loop starts.
 */
package app.animation

import androidx.compose.runtime.monotonicFrameClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

suspend fun scrollLoopCoroutine(transition: LoopingTransition, scope: CoroutineScope) {
    val durationScale = Motion.durationScale(scope.coroutineContext)
    while (scope.isActive) {
        coroutineContext.monotonicFrameClock.withFrameNanos(FrameTick(transition, durationScale))
    }
}
