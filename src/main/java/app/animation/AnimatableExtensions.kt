package app.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf

/** The value that the running animation heads to, as a state. */
val Animatable<Any?, AnimationVector>.targetState: State<Any?>
    get() = derivedStateOf { targetValue }

/** The value that the animation shows now. */
fun Animatable<Any?, AnimationVector>.currentValue(): Any? = value
