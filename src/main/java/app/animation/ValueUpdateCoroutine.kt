/*
 * Animates toward a new target with the spec current at that moment, then passes the reached value
 * to the current listener, if any.
 */
package app.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.runtime.State

suspend fun valueUpdateCoroutine(
    value: Any?,
    animatable: Animatable<Any?, AnimationVector>,
    spec: State<AnimationSpec<Any?>>,
    listener: State<((Any?) -> Unit)?>,
) {
    // An unchanged target returns at once, so repeated sends of the same value start nothing.
    if (value == animatable.targetState.value) {
        return
    }

    val animationSpec = spec.value
    animatable.animateTo(value, animationSpec)
    val currentListener = listener.value
    currentListener?.invoke(animatable.currentValue())
}
