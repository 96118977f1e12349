package D0

import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Path

// The shrunk names of Compose's path calls, joined to the real ones.

/** Adds the rounded rectangle to the path. */
fun Path.Companion.b(path: Path, roundRect: RoundRect) = path.addRoundRect(roundRect)

/** The path factory. */
object l {
    /** A new empty path. */
    @JvmStatic
    fun a(): Path = Path()
}
