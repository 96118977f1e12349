package D0

import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Path

// The shrunk names of Compose's path, joined to the real one.

typealias j_2 = Path

/** Adds the rounded rectangle to the path. */
fun Path.Companion.b(path: Path, roundRect: RoundRect) = path.addRoundRect(roundRect)

/** The path factory. */
object l {
    /** A new empty path. */
    @JvmStatic
    fun a(): Path = Path()
}
