package C0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect

// The shrunk names of Compose's geometry package, joined to the real ones.

/** A point (x, y). */
typealias b_2 = Offset

/** A rectangle (left, top, right, bottom). */
typealias c_2 = Rect
