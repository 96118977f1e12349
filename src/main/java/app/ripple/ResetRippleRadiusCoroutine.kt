/*
 * Animates the holder's Animatable back to a radius of 0 with the given spec. It suspends until
 * the animation ends, and a later animateTo on the same Animatable cancels it.
 */
package app.ripple

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import app.graphics.layer.AnimationHolder

class ResetRippleRadiusCoroutine(
    val animationHolder: AnimationHolder,
    val animationSpec: AnimationSpec<Float>,
) {
    suspend fun resetRippleRadius() {
        @Suppress("UNCHECKED_CAST")
        val animationState = animationHolder.animatable as Animatable<Float, AnimationVector1D>

        animationState.animateTo(
            targetValue = 0f,
            animationSpec = animationSpec,
        )
    }
}
