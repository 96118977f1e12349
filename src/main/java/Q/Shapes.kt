package Q

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** The shrunk holder of the foundation's shapes: the circle, and rounded corners of a size in dp. */
object e_2 {
    @JvmField val a: Shape = CircleShape

    @JvmStatic fun a(size: Float): Shape = RoundedCornerShape(size.dp)
}
