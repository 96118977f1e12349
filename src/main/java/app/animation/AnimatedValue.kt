package app.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf

/** Compose's Animatable under the name that the animation code uses. */
typealias AnimatedValue = Animatable<Any?, AnimationVector>

/** Compose's AnimationSpec under the name that the animation code uses. */
typealias MotionSpec = AnimationSpec<Any?>

/** The value that the running animation heads to, as a state. */
val AnimatedValue.targetState: State<Any?>
    get() = derivedStateOf { targetValue }

/** The value that the animation shows now. */
fun AnimatedValue.currentValue(): Any? = value
