package D0

import android.graphics.Bitmap
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asImageBitmap

/**
 * A shape's outline, whose bounds m gives; its companion holds the rectangle shape, the bitmap
 * wrapping and the canvas on a bitmap.
 */
abstract class A_2 {
    abstract fun m(): Rect

    companion object {
        @JvmField val b: Shape = RectangleShape

        /** A canvas that draws into the image. */
        @JvmStatic
        fun a(bitmap: ImageBitmap): Canvas = Canvas(bitmap)

        @JvmStatic
        fun a(bitmap: Bitmap): ImageBitmap = bitmap.asImageBitmap()
    }
}
