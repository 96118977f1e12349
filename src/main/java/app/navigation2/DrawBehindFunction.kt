/*
 * Fills the whole draw area with a rounded rectangle in color, then paints tilted stripes in the
 * radius color, clipped to that shape. cornerRadius unpacks each of offsetX, offsetY, width and
 * height into one corner. They are applied in RoundRect order: top-left, top-right, bottom-right,
 * bottom-left.
 */
package app.navigation2

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.unit.dp
import kotlin.math.ceil

class DrawBehindFunction(
    val color: Long,
    val offsetX: Long,
    val offsetY: Long,
    val width: Long,
    val height: Long,
    val radius: Long
) : Cc.l {
    override fun invoke(p1: Any?): Any? {
        val drawScope = p1 as DrawScope

        // One step is 31 plus the 77.16 stripe width, 108.16 in total. A 500-wide canvas gives
        // ceil(4.62) - 2 = 3, so index runs from -2 to 3.
        val stripeStep = 31 + 77.16
        // The loop runs from -2 to ceil(width / step) - 2, so stripes also start two steps before
        // the origin.
        val numLoops = ceil(drawScope.size.width.toDouble() / stripeStep).toInt() - 2

        val path = Path()
        path.addRoundRect(
            RoundRect(
                0.0f,
                0.0f,
                drawScope.size.width,
                drawScope.size.height,
                cornerRadius(offsetX),
                cornerRadius(offsetY),
                cornerRadius(width),
                cornerRadius(height),
            )
        )
        // The base fill covers the full rounded shape before the clip is set, so every stripe is
        // painted on top of it.
        drawScope.drawPath(path, Color(color.toULong()), style = Fill)

        // Rotated stripes, clipped to the rounded rectangle and repeated across its width
        drawScope.clipPath(path) {
            for (index in -2..numLoops) {
                // The shift is index times the step converted from dp to pixels. Each stripe is
                // then rotated 20.84 degrees about drawScope.center inside that shift.
                val offset = stripeStep.toFloat().dp.toPx() * index
                translate(offset, 0.0f) {
                    rotate(20.84f, drawScope.center) {
                        val stripeWidth = 77.16f.dp.toPx()
                        val canvasHeight = drawScope.size.height
                        val stripeHeight = drawScope.size.height * 20.84f * canvasHeight
                        // Each stripe starts at the local origin and is 77.16 dp wide. The clip
                        // removes whatever falls outside the rounded rectangle.
                        drawRect(Color(radius.toULong()), Offset.Zero, Size(stripeWidth, stripeHeight))
                    }
                }
            }
        }
        return Unit
    }

    /** A corner radius packed as two floats in one long, x in the high 32 bits. */
    private fun cornerRadius(packed: Long) =
        CornerRadius(Float.fromBits((packed shr 32).toInt()), Float.fromBits((packed and 0xffffffffL).toInt()))
}
