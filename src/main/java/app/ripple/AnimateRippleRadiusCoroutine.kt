/*
 * Animates the Animatable in an AnimationHolder to targetRadius with the given spec, and suspends
 * until that animation ends or is cancelled.
 */
package app.ripple

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import app.graphics.layer.AnimationHolder

class AnimateRippleRadiusCoroutine(
    val animationHolder: AnimationHolder,
    val targetRadius: Float,
    val animationSpec: AnimationSpec<Float>,
) {
    suspend fun animateRippleRadius() {
        // Only the Animatable class is checked at runtime, not its type arguments.
        @Suppress("UNCHECKED_CAST")
        val animationState = animationHolder.animatable as Animatable<Float, AnimationVector1D>

        animationState.animateTo(
            targetValue = targetRadius,
            animationSpec = animationSpec,
        )
    }
}
