package C0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect

// The shrunk names of Compose's geometry package, joined to the real ones.

/** A point (x, y). */
typealias b_2 = Offset

/** A rectangle (left, top, right, bottom). */
typealias c_2 = Rect

/** A rectangle whose edges can be set. */
typealias a_2 = androidx.compose.ui.geometry.MutableRect

/** A rectangle with rounded corners. */
typealias d_2 = androidx.compose.ui.geometry.RoundRect

// The edges under their shrunk names: a left, b top, c right, d bottom.
val Rect.a: Float get() = left
val Rect.b: Float get() = top
val Rect.c: Float get() = right
val Rect.d: Float get() = bottom
val d_2.a: Float get() = left
val d_2.b: Float get() = top
val d_2.c: Float get() = right
val d_2.d: Float get() = bottom
var a_2.a: Float
    get() = left
    set(value) { left = value }
var a_2.b: Float
    get() = top
    set(value) { top = value }
var a_2.c: Float
    get() = right
    set(value) { right = value }
var a_2.d: Float
    get() = bottom
    set(value) { bottom = value }
