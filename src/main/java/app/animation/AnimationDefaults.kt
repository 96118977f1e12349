/*
 * Provides a default spring spec and a composable that animates toward whatever value it is given.
 * Each composition sends the current value through a conflated channel. A single coroutine,
 * started once per channel, collects those targets and launches an animation for each, so rapid
 * changes collapse into the newest target.
 */
package app.animation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.channels.Channel

object AnimationDefaults {
    val defaultSpec: SpringMotionSpec = Motion.spring(0f, null, 7)

    init {
        MotionConstants.values
        1.0f.toRawBits()
        1.0f.toRawBits()
        1.0f.toRawBits()
        1.0f.toRawBits()
    }

    @Composable
    fun rememberAnimation(
        value: Any?,
        converter: ValueConverter,
        spec: MotionSpec,
        visibilityThreshold: Float? = null,
        label: String,
    ): State<Any?> {
        // When set, this state is returned instead of the animated one
        val overrideState = remember { mutableStateOf<State<Any?>?>(null) }
        val animatable = remember { AnimatedValue(value, converter, visibilityThreshold) }
        val listenerState = rememberUpdatedState<((Any?) -> Unit)?>(null)
        var stiff = spec
        // A given visibility threshold replaces the spring's own, and the spec is rebuilt only
        // when the two differ.
        if (visibilityThreshold != null && stiff is SpringMotionSpec) {
            if (stiff.visibilityThreshold != visibilityThreshold) {
                stiff = SpringMotionSpec(stiff.dampingRatio, stiff.stiffness, visibilityThreshold)
            }
        }
        val specState = rememberUpdatedState(stiff)
        val channel = remember { Channel<Any?>(Channel.CONFLATED) }
        // Keyed on value, so a new dispatcher is made only when the value changes. SideEffect
        // still resends an unchanged value after each composition, and the update coroutine skips
        // it.
        val sendTarget = remember(channel, value) { ActionDispatcher(0, channel, value) }
        SideEffect { sendTarget() }
        LaunchedEffect(channel) {
            collectFlowCoroutine(channel, this, animatable, specState, listenerState)
        }
        return overrideState.value ?: animatable.valueState
    }
}
