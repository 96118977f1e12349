/*
 * Holds the animated values and flags for one ripple press and runs its sequence. runPressSequence
 * drives radius, alpha and scale from 0 to 1 together and marks the press as shown. It then waits
 * for finishSignal before fading alpha back to 0.
 */
package app.ripple

import C0.b_2
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class RipplePressState(
    color: b_2,
    val radius: Float,
    val enabled: Boolean,
) {
    var color: b_2 = color
    var pressedRadius: Float? = null
    var hoveredRadius: Float? = null
    var pressedColor: b_2? = null

    val radiusAnimatable: Animatable<Float, AnimationVector1D> = Animatable(0f)

    val alphaAnimatable: Animatable<Float, AnimationVector1D> = Animatable(0f)

    val scaleAnimatable: Animatable<Float, AnimationVector1D> = Animatable(0f)

    // Completed from outside to let the press sequence move on to its end phase
    val finishSignal: CompletableDeferred<Unit> = CompletableDeferred(null)

    val isPressedState: MutableState<Boolean> = mutableStateOf(false)

    val isHoveredState: MutableState<Boolean> = mutableStateOf(false)

    suspend fun runPressSequence() {
        // coroutineScope returns only once all three launched animations have finished.
        coroutineScope {
            launch { radiusAnimatable.animateTo(1f) }
            launch { alphaAnimatable.animateTo(1f) }
            launch { scaleAnimatable.animateTo(1f) }
        }
        // This is set only after every value has reached 1.
        isPressedState.value = true
        // This returns at once if finishSignal was already completed, and it suspends forever if
        // nothing completes it.
        finishSignal.await()
        // Only alpha fades out here, so radius and scale stay at 1.
        coroutineScope {
            launch { alphaAnimatable.animateTo(0f) }
        }
    }
}
