package u1

import androidx.compose.ui.unit.Dp

// The shrunk names of Compose's unit package, joined to the real ones.

/** A length in dp. */
typealias f_2 = Dp

/** The dp value as a float. */
val Dp.a: Float get() = value

/** Compares two dp values: negative, zero or positive as the first is less, equal or more. */
fun Dp.Companion.a(first: Float, second: Float): Int = first.compareTo(second)
