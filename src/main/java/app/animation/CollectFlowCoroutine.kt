/*
 * Consumes animation targets from a channel until it closes, launching one update coroutine per
 * target in the given scope.
 */
package app.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

suspend fun collectFlowCoroutine(
    flow: Channel<Any?>,
    scope: CoroutineScope,
    animatable: Animatable<Any?, AnimationVector>,
    spec: State<AnimationSpec<Any?>>,
    listener: State<((Any?) -> Unit)?>,
) {
    for (value in flow) {
        // Skip to the newest queued target, if any
        val resolved = flow.tryReceive().getOrNull() ?: value
        // Launching instead of awaiting keeps the loop free to receive the next target while an
        // animation runs.
        scope.launch {
            valueUpdateCoroutine(resolved, animatable, spec, listener)
        }
    }
}
